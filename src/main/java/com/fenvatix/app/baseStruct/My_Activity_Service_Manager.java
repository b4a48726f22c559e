/*
 * Keeps a stack of activities and a stack of services in push order, with the top as the current
 * one. Popping finishes a component before removing it. The popAll methods pop from the top until
 * they reach an instance of the given class or empty the stack. Both stacks are created on the
 * first push, so every reader treats a null stack as empty.
 */
package com.fenvatix.app.baseStruct;

import android.app.Activity;

import java.util.Stack;

class My_Activity_Service_Manager {
    private Stack<Activity> activityStack;
    private Stack<MyService> serviceStack;

    // 删除一个Activity
    void popActivity(Activity activity) {
        // finish() is called even when the activity is not on the stack.
        if (activity != null) {
            activity.finish();
            if (activityStack != null) {
                if (activityStack.contains(activity)) {
                    activityStack.remove(activity);
                }
                if (currentActivity() == null) {

                }
            }
        }
    }

    void popService(MyService service) {
        if (service != null) {
            service.finish();
            if (serviceStack != null) {
                serviceStack.remove(service);
            }
        }
    }

    Activity currentActivity() {
        Activity activity = null;
        if (activityStack != null) {
            if (!activityStack.empty())
                activity = activityStack.peek();
        }
        return activity;
    }

    /**
     * Reads index size-1, which is the top, the same element currentActivity peeks; for a stack of
     * three it returns index 2.
     */
    Activity get_pre() {
        Activity activity = null;
        if (activityStack != null) {
            if (!activityStack.empty())
                activity = get_Activity(activityStack.size() - 1);
        }
        return activity;
    }

    // 获取Activity堆的大小
    int get_Activity_Size() {
        if (activityStack != null) {
            if (!activityStack.empty()) {
                return activityStack.size();
            }
        }
        return 0;
    }

    // 获取指定位置的Activity
    Activity get_Activity(int position) {

        if (activityStack != null) {
            if (!activityStack.empty()) {

                // Index 0 is the oldest push, and any index outside 0..size-1 returns null, for
                // example position 3 on a stack of three.
                if (position >= 0 && position <= activityStack.size() - 1)
                    return activityStack.get(position);
            }
        }
        return null;

    }

    MyService currentService() {
        MyService service = null;
        if (serviceStack != null) {
            if (!serviceStack.empty())
                service = serviceStack.peek();
        }
        return service;
    }

    // 将当前Activity推入栈中
    void pushActivity(Activity activity) {
        if (activity != null) {
            if (activityStack == null) {
                activityStack = new Stack<Activity>();
            }
            activityStack.add(activity);
        }
    }

    void pushService(MyService service) {
        if (service != null) {
            if (serviceStack == null) {
                serviceStack = new Stack<MyService>();
            }
            serviceStack.add(service);
        }
    }

    /**
     * Matches the exact runtime class, so a subclass does not stop the loop, and if no activity of
     * clazz is on the stack every one is finished and removed. The loop ends because popActivity
     * removes one entry each time.
     */
    void popAllActivityExceptOne(Class clazz) {
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            if (activity.getClass().equals(clazz)) {
                break;
            }
            popActivity(activity);
        }
    }

    /**
     * Same walk over services, where popService calls each service's finish() before removing it.
     */
    void popAllServiceExceptOne(Class clazz) {
        while (true) {
            MyService service = currentService();
            if (service == null) {
                break;
            }
            if (service.getClass().equals(clazz)) {
                break;
            }
            popService(service);
        }
    }
}
