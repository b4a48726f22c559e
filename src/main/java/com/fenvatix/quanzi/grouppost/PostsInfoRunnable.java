/*
 * Sends a request to add a post to, or remove it from, favorites under the "postsInfo" category,
 * depending on the job's collect flag. It creates the owner's PersonCenterNetResponseHelp on first
 * use. The returned task is stored on the owner, and owner.collected is set as soon as the request
 * is sent, before any reply.
 */
package com.fenvatix.quanzi.grouppost;

import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;

class PostsInfoRunnable implements Runnable{
	final CollectJob job;
									PostsInfoRunnable(CollectJob collectjob){
										job = collectjob;
									}
									
	@Override
	public void run(){
		   if(job.collect){
			   if(job.owner.personCenterHelp==null){
					job.owner.personCenterHelp=new PersonCenterNetResponseHelp(job.owner.activity);
				}
			   job.owner.pendingTask=job.owner.personCenterHelp.addToFavorite("postsInfo", job.postId, job.owner.handler, null);
			   job.owner.collected=true;
		   }else{
			   if(job.owner.personCenterHelp==null){
					job.owner.personCenterHelp=new PersonCenterNetResponseHelp(job.owner.activity);
				}
			   job.owner.pendingTask=job.owner.personCenterHelp.removeFromFavorite("postsInfo", job.postId, job.owner.handler, null);
			   job.owner.collected=false;
		   }
	   }

}
