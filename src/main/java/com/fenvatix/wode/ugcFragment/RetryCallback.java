/*
 * Retry listener for the page frame's error view; retrying reloads, from page 1, the fragment
 * reached through the given response handler.
 */
package com.fenvatix.wode.ugcFragment;

import com.obvivo.PageFrame;

  class RetryCallback implements PageFrame.RetryListener{
      final ResponseHandler handler;
       RetryCallback(ResponseHandler handler){
           this.handler = handler;
       }

       @Override
       public void onRetry() {
           handler.fragment.reloadData();
       }
   }
