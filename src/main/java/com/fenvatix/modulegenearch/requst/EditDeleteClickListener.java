/*
 * One listener per bound row, shared by that row's edit and delete buttons. It tells the two apart
 * by comparing the clicked view with the holder's editButton and then calls the matching fragment
 * method with the row's item.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

import com.fenvatix.baseData.request.SearchRequest;

class EditDeleteClickListener implements View.OnClickListener {

    final  SearchRequest item;
    final  MyRequstListFragment.MyRequstViewHolder holder;

    EditDeleteClickListener(MyRequstListFragment.MyRequstViewHolder viewHolder, SearchRequest c) {
        holder=viewHolder;
        item=c;
    }

    @Override
    public void onClick(View v) {
        if(v==holder. editButton){
            holder.getFragment(). openItem(item);
        }else{
            // Any other view goes to confirmDelete, which shows a confirmation dialog before a
            // delete is sent.
            holder.getFragment(). confirmDelete(item);
        }
    }
}
