/*
 * Handles PostListFragment's network replies on the handler's thread and routes them by arg2 and
 * what. For arg2 998, what 301 and 422 carry a Boolean result with the collection or post as tag,
 * and other what values carry a list page for updateItem. For 997 and 999 the payload is a message
 * string: it is shown as a toast for the two delete paths, or as an error for list loads.
 * completeRefresh runs after every message.
 */
package com.fenvatix.wode.posts;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.baseData.person.CollectionData;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PostListHandler extends Handler {
    final PostListFragment owner;

    PostListHandler( PostListFragment fragment ) {
        owner = fragment;
    }

    @Override
    public void handleMessage( Message msg ) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch( msg.arg2 ) {
            case 998:
                if( msg.what == 301 ) {
                    // On true, the tagged item is removed from postData.items by equals and the
                    // list is refreshed; on false, a failure toast appears.
                    boolean heResult = (Boolean) holder.data;
                    CollectionData he=(CollectionData) holder.tag;
                    if( heResult ) {
                        if( owner.postData != null
                            && owner.postData.items != null ) {
                            owner.postData.items.remove( he );
                            owner.notifyDataChanged();
                        }
                    } else {
                        owner.hostActivity.showToast( "取消失败" );
                    }
                } else if( msg.what == 422 ) {
                    boolean result = (Boolean) holder.data;
                    PostData post = (PostData) holder.tag;
                    if( result ) {
                        if( owner.postData != null
                            && owner.postData.items != null ) {
                            owner.postData.items.remove( post );
                            owner.notifyDataChanged();
                        }
                    } else {
                        owner.hostActivity.showToast( "删除失败" );
                    }
                } else {
                    // Any other what value is treated as a page of list data.
                    owner.updateItem( (BaseListData) holder.data );
                }
                break;
            case 997:
            case 999:
                if( msg.what == 422 ||
                    msg.what == 301 ) {
                    owner.hostActivity.showToast( (String) holder.data );
                } else {
                    // A failed page load steps pageNumber back, so the next hasNextPage asks for
                    // the same page again.
                    if( owner.request.pageNumber > 1 ) {
                        owner.request.pageNumber--;
                    }
                    owner.showError( (String) holder.data );
                }
                break;
            default:
                break;

        }
        owner.completeRefresh();
    }
}
