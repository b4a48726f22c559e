/*
 * Shows a centred popup on the attached activity, either with earned points or with a plain
 * message, and closes it automatically after a delay. Messages carrying a ResponseHolder reach
 * AddIntegralHandler, which posts a ShowResultRunnable that calls showAddIntegralResult;
 * showMessageResult is called directly. Both show methods reuse one lazily inflated PopupWindow.
 * Each dismisses any shown popup and removes the pending dismiss message, fills the layout, shows
 * the popup, and queues a new dismiss message. onReleaseSource closes the popup and drops the
 * pending message.
 */
package com.fenvatix.wode.integral;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.IntegralResponseHelp;

public class AddIntegralLifeCycle extends MonitoredManagerInterface.LifeCycleAdapter
{
    public final String tag = "com.fenvatix.wode.jifen.AddIntegralLifeCycle";
    /**
     * Must match the literal 1000000 that AddIntegralHandler checks to dismiss the popup.
     */
    private final int dismissWhat = 1000000;
    /**
     * Created without a Looper, so it delivers on the thread that constructs this object.
     */
    Handler handler = new AddIntegralHandler(this);
    private IntegralResponseHelp netHelper;
    /**
     * Built once by ensurePopup and shared by both show methods; it is package-visible so the
     * handler can dismiss it.
     */
    PopupWindow popup;

    public AddIntegralLifeCycle(MonitoredManagerInterface actionManager)
    {
        super(actionManager);
        netHelper = new IntegralResponseHelp(mActivity);
    }

    /**
     * Shows the points popup for 4 seconds. add_result is the points count, and flag 1 or 2 picks
     * one of two fixed headings. For example, (5, 1) shows the first heading with 5 formatted into
     * the item text, while (5, 3) shows nothing.
     */
    final void showAddIntegralResult(int add_result,int flag)
    {
        // Zero or negative points, or a content view not attached to a window, returns at once; a
        // PopupWindow needs the parent's window token in order to show.
        if(add_result < 1 || mActivity.get_ContentView().getWindowToken() == null)
            return;

        String title;

        ensurePopup();
        View contentView = popup.getContentView();

        // While the activity is not resumed, the call only creates the popup and shows nothing.
        if (mActivity.isResume())
        {
            if (popup != null)
                popup.dismiss();
            handler.removeMessages(dismissWhat);
            // An unknown flag returns here, after the old popup and its dismiss message have
            // already been cleared, so nothing stays on screen.
            switch(flag){
                case 1: title = "分享成功";break;
                case 2: title = "欢迎回来";break;
                default: return;
            }

            ((ImageView)contentView.findViewById(R.id.fh20_lottery_result_icon)).setImageResource(R.drawable.fh20_lottery_sucess_icon);
            ((TextView) contentView.findViewById(R.id.fh20_lottery_resultdes)).setText(title);

            TextView addView =((TextView) contentView.findViewById(R.id.fh20_addIntegral_resultdes));
            // add_result fills the placeholder in the resource string; for example, 5 produces the
            // text with 5 in it.
            addView.setText(String.format(mActivity.getResources().getString(R.string.fh20_wode_addIntegral_itemtext),add_result));
            addView.setVisibility(View.VISIBLE);
            View inptuGroup = contentView.findViewById(R.id.fh20_lottery_input_group);

            popup.setBackgroundDrawable(new BitmapDrawable());
            // 设置好参数之后再show
            popup.setOutsideTouchable(true);
            // The shared layout's input group stays hidden, because both show methods use only its
            // icon and text.
            inptuGroup.setVisibility(View.GONE);
            if(!mActivity.isDestroy())
            {
                popup.showAtLocation(mActivity.get_ContentView(), Gravity.CENTER, 0, 0);
                // Fires 4000 ms later unless a new show or onReleaseSource removes it first.
                handler.sendEmptyMessageDelayed(dismissWhat, 4000);
            }
        }
    }

    /**
     * Shows a text popup for 2 seconds with the points line hidden. Unlike showAddIntegralResult,
     * it checks resume state and window token before touching the popup.
     */
    public void showMessageResult(CharSequence msg)
    {
        if (!mActivity.isResume() || mActivity.get_ContentView().getWindowToken() == null)
            return;

        // The old popup and its timer are cleared first, so the new 2-second dismiss is the only
        // one pending.
        if (popup != null)
            popup.dismiss();
        handler.removeMessages(dismissWhat);

        ensurePopup();
        View contentView = popup.getContentView();

        contentView.findViewById(R.id.fh20_addIntegral_resultdes).setVisibility(View.GONE);
        ((ImageView)contentView.findViewById(R.id.fh20_lottery_result_icon)).setImageResource(R.drawable.fh20_lottery_sucess_icon);
        ((TextView) contentView.findViewById(R.id.fh20_lottery_resultdes)).setText(msg);
        View inptuGroup = contentView.findViewById(R.id.fh20_lottery_input_group);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // 设置好参数之后再show
        popup.setOutsideTouchable(true);
        // ensurePopup creates the popup focusable, but this clears focus on the shared instance,
        // and showAddIntegralResult does not set it back.
        popup.setFocusable(false);
        inptuGroup.setVisibility(View.GONE);
        if(mActivity.isResume())
        {
            popup.showAtLocation(mActivity.get_ContentView(), Gravity.CENTER, 0, 0);
            handler.sendEmptyMessageDelayed(dismissWhat, 2000);
        }
    }

    /**
     * Inflates the result layout once with no parent and sizes it to wrap its content. Later calls
     * return at once, keeping earlier settings that each show method then overwrites.
     */
    private void ensurePopup()
    {
        if (popup == null)
        {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.fh20_lottery_layout_resultdes, null);
            popup = new PopupWindow(layout);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setFocusable(true);
        }
    }

    @Override
    public void onReleaseSource()
    {
        if (popup != null)
            popup.dismiss();
        handler.removeMessages(dismissWhat);
    }
}
