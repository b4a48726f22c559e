/*
 * List item data whose default display value is the draft title.
 */
package com.fenvatix.quanzi.Pubish;

class PublishDraft extends com.fenvatix.baseData.data.BaseListItemData {
    public String title;
    public boolean selected;

    @Override
    public String getDefaultValue() {
        return title;
    }
}
