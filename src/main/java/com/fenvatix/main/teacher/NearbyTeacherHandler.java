/*
 * Routes each network reply to its NearbyTeacherFragment by msg.arg2. msg.obj is unwrapped as a
 * ResponseHolder whose data is either a TeacherListData or an error String.
 */
package com.fenvatix.main.teacher;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.NewTeacher.TeacherListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class NearbyTeacherHandler extends Handler {
    final NearbyTeacherFragment owner;

    NearbyTeacherHandler(NearbyTeacherFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // 998 带回教师列表，997/999 带回错误信息
        switch (msg.arg2) {
            case 998: {
                TeacherListData result = (TeacherListData) holder.data;
                owner.showTeachers(result);
                break;
            }
            case 997:
            case 999:
                owner.showError((String) holder.data);
                break;
        }
        // Runs after every message, whatever arg2 holds, including codes not listed above.
        owner.completeRefresh();
    }
}
