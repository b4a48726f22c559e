/*
 * Keeps ChooseTimeCardFragment's choostTime in step with the grid: taps add or remove the
 * position's string, and init queries report whether a position is in the list.
 */
package com.fenvatix.module.common;

import com.fenvatix.ui.Specil.choose_Gridview;

/*
用于监听上课时间的PageListener
 */
class ChooseTimePageListener implements choose_Gridview.PageListener {
    final ChooseTimeCardFragment fragment;

    ChooseTimePageListener(ChooseTimeCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onclick_Choose(int position, boolean isSelected) {
        // Any existing entry is removed first, so a selected position appears only once. For
        // example, selecting position 2 leaves one "2" in the list, and deselecting it removes it.
        String s = (position + "");
        int index = fragment.choostTime.indexOf(s);
        if (index > -1) {
            fragment.choostTime.remove(index);
        }
        if (isSelected) {
            fragment.choostTime.add(s);
        }
    }

    @Override
    public boolean on_Check_ChooseInit(int position) {
        if (fragment.choostTime != null) {
            String item = position + "";
            for (int i = 0; i < fragment.choostTime.size(); i++) {
                if (item.equals(fragment.choostTime.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
