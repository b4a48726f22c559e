package com.fenvatix.quanzi.groupInfo;

/**
 * The first level sets childCategoryId and the second sets categoryId. Only categoryId is required
 * by submit.
 */
class SubjectChooseListener implements CategoryPicker.CategorySelectListener {
    final QuanziInfoEditFragment fragment;

    SubjectChooseListener(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstSelected(String title, String id) {
        fragment.editData.childCategoryId = id;
    }

    @Override
    public void onSecondSelected(String title, String id) {
        fragment.editData.categoryId = id;
    }
}
