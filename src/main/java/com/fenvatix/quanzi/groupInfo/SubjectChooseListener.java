package com.fenvatix.quanzi.groupInfo;

/**
 * The category sets categoryId and its sub category sets childCategoryId. Only categoryId is
 * required by submit.
 */
class SubjectChooseListener implements CategoryPicker.CategorySelectListener {
    final QuanziInfoEditFragment fragment;

    SubjectChooseListener(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubCategorySelected(String title, String id) {
        fragment.editData.childCategoryId = id;
    }

    @Override
    public void onCategorySelected(String title, String id) {
        fragment.editData.categoryId = id;
    }
}
