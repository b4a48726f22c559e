/*
 * Inflates and fills one prize-winner row. It builds the nickname-and-level line from a format
 * string resource and shows the creation time as given. getHolderView must run before bindItem,
 * because it looks up the two text views that bindItem writes to.
 */
package com.fenvatix.wode.integral;

import android.mysupport.v4.app.MyFragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.integral2.WinningUser;
import com.fenvatix.familyeducation.R;

public class PrizeWinnerHolder extends BaseListHolder<WinningUser> {
    public final String holderTag4 = "com.fenvatix.wode.jifen.PrizePageUserHolder";
    private MyFragmentActivity activity;
    private TextView nickLevelText;
    private TextView timeText;

    public PrizeWinnerHolder(PrizeWinnerFragment _frament) {
        // The host activity is kept as a MyFragmentActivity for its resources and layout inflater,
        // so the fragment must be attached to one when the holder is built.
        activity = (MyFragmentActivity) _frament.getActivity();
    }

    @Override
    public void bindItem(WinningUser _item, int _position, View convertView) {
        String winninguserformat = activity.getResources().getString(R.string.fh20_wode_lottery_winner_itemtext);
        // nick and level fill the format's two placeholders, in that order.
        String nicklevel = String.format(winninguserformat,_item.nick,_item.level);
        nickLevelText.setText(nicklevel);
        timeText.setText(_item.createTime);
    }

    @Override
    public View getHolderView(ViewGroup _parent, int _viewType) {
        LayoutInflater factory = activity.getLayoutInflater();
        View itemView = factory.inflate(
                R.layout.fh20_wode_lottery_winner_item, _parent, false);
        nickLevelText = (TextView)itemView.findViewById(R.id.fh20_wode_lottery_winner_nick_level);
        timeText = (TextView)itemView.findViewById(R.id.fh20_wode_lottery_winner_timer);
        return itemView;
    }
}
