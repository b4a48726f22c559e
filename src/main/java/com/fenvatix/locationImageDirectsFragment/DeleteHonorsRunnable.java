/*
 * Runs a delete of the honor list's selected images: DeleteHonorsRunnable is handed to
 * HonorListFragment.runWithProgress, and when run it asks the fragment's honorLoader to delete the
 * fragment's current selectedIds, with the reply going to the fragment's handler.
 */
package com.fenvatix.locationImageDirectsFragment;

class DeleteHonorsRunnable implements Runnable
{
    final HonorSubmitListener clickListener;

    DeleteHonorsRunnable(HonorSubmitListener honorSubmitListener) {
        this.clickListener = honorSubmitListener;
    }

    /**
     * selectedIds is read when the job runs, not when the delete button was pressed. The same list
     * is passed as both the ids and the last argument, and the fragment's handler receives the
     * reply.
     */
    @Override
    public void run()
    {
        clickListener.fragment.honorLoader.deleteHonor(clickListener.fragment.selectedIds,
                clickListener.fragment.handler,clickListener.fragment.selectedIds);
    }
}
