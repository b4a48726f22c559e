/*
 * Person home page shown inside QuanziCommActivity: it fetches a PersonalPage for the user id in
 * its arguments, fills a profile header, and hosts three list fragments that are created on first
 * use and switched by tabs. onActivityCreated shows the PageFrame loading state and sends the
 * request; PersonHomeHandler passes the result to showPersonInfo, which binds the header views and
 * installs the chat button and PersonHomeClickListener. The head image starts as a bundled default
 * and is replaced when the image controller calls updataMessage, which posts a HeadImageRunnable
 * to the UI thread. headBitmap is shared by these steps and is recycled in onReleaseSource.
 */
package com.fenvatix.quanzi.groupInfo;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.obvivo.PageFrame;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.baseData.person.PersonalPage;
import com.fenvatix.modulegenearch.requst.RequstListFragment;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.util.image.ImageUtils;
import com.fenvatix.wode.posts.PostListFragment;
import com.lorlarel.grouplist.QuanziListFragment;

public class PersonHomeFragment extends MyFragment implements MessageListener
{

    /**
     * Cast from getActivity in onCreate, so the fragment must be hosted by a QuanziCommActivity;
     * other classes in this package read this field directly.
     */
    QuanziCommActivity activity;

    /**
     * The FollowUser from the loaded page. It stays null until showPersonInfo runs, and
     * ChatClickListener checks for that.
     */
    FollowUser user;

    private PersonCenterNetResponseHelp netHelper;
    private String userId;
    /**
     * Page frame from createPage that provides the loading state, the title bar, and the back and
     * chat buttons.
     */
    private PageFrame holder;

    private View rootView;

    /**
     * Tab views are looked up in showPersonInfo and compared by identity in
     * PersonHomeClickListener; selectTab needs all three set.
     */
    TextView postsTab;
    TextView requestTab;
    TextView followTab;

    /**
     * Tab contents, each created on the first selectTab for its tab and then kept, so later
     * switches only hide and show them.
     */
    private PostListFragment postsFragment;
    private RequstListFragment requestFragment;
    private QuanziListFragment followFragment;


    /**
     * Stores the queried user id under queryUserId, which onCreate reads back.
     */
    public static PersonHomeFragment newInstance(String userId)
    {
        PersonHomeFragment ft = new PersonHomeFragment();
        Bundle b = new Bundle();
        b.putString("queryUserId", userId);
        ft.setArguments(b);
        return ft;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        activity = (QuanziCommActivity) getActivity();
        Bundle b = getArguments();
        // Without arguments the fragment finishes, and userId and holder stay unset.
        if (b == null)
        {
            finish();
        } else
        {
            userId = b.getString("queryUserId");
            holder = activity.createPage();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The view is kept in rootView so that showPersonInfo can look up header views later.
        rootView = inflater.inflate(com.fenvatix.c.ResourceIds.layout.fh20_quanzi_personhome_layout, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        holder.showLoading();
        holder.setLeftBackButton(new BackClickListener(this));
        holder.setCenterTitleRes(com.fenvatix.c.ResourceIds.string.fh20_person_quanzi_title);
        // The helper is created once and reused if onActivityCreated runs again.
        if (netHelper == null)
        {
            netHelper = new PersonCenterNetResponseHelp(activity);
        }
        // The reply arrives on handler, a PersonHomeHandler, which calls showPersonInfo on
        // success.
        netHelper.getPersonalPage(userId, handler, null);
    }

    /**
     * Called from PersonHomeHandler with the success payload; it binds every header view, picks
     * the role text and buttons by type, and then opens the posts tab.
     */
    void showPersonInfo(PersonalPage user)
    {
        // Runs with data from getPersonalPage. user.user is dereferenced for the head image and age,
        // so it must be non-null here.
        holder.showContentOnly();
        // The chat button is added only at this point, once there is a user for ChatClickListener
        // to use.
        setupChatButton();

        View v = rootView;

        this.user = user.user;

        ImageView headImage = (ImageView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_person_headimg);

        // The downloaded bitmap comes back through updataMessage and takes the place of the
        // default set next.
        loadHeadImage(user.user.headPortrait, headImage);

        // A 90 by 90 default from resources is stored in headBitmap, so that HeadImageRunnable or
        // onReleaseSource can recycle it later.
        headBitmap = ImageUtils.loadResourceBitmap(activity, com.fenvatix.c.ResourceIds.drawable.fh20_persion_default_headimg, 90, 90,
                false);
        headBitmap = ImageUtils.processBitmap(headBitmap);
        headImage.setImageBitmap(headBitmap);

        TextView name = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_personinfo_name);
        if (user.user != null && user.user.nick != null)
        {
            name.setText(user.user.nick);
        } else
        {
            name.setVisibility(View.INVISIBLE);
        }
        TextView age = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_personinfo_age);
        // The age fills the placeholder in the fh20_persion_age string.
        age.setText(String.format(activity.getResources().getString(com.fenvatix.c.ResourceIds.string.fh20_persion_age), user.user.age));

        CityBean city = null;
        TextView fromecity = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_personinfo_fromecity);
        String frometext = activity.getResources().getString(com.fenvatix.c.ResourceIds.string.fh20_persion_frome_city);
        try
        {
            // Lookup failures, including a missing location, are swallowed and leave city null,
            // which hides the city line.
            city = CityProvider.queryCity(activity.getContentResolver(), user.user.location.cityId);
        } catch (Exception e)
        {

        }
        if (city != null)
        {
            fromecity.setText(String.format(frometext, city.name));
        } else
        {
            fromecity.setVisibility(View.GONE);
        }


        LinearLayout.LayoutParams groupParams = (LinearLayout.LayoutParams) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_personinfo_group)
                .getLayoutParams();
        // Pins the group view to the bottom right of its LinearLayout.
        groupParams.gravity = (Gravity.BOTTOM | Gravity.RIGHT);

        TextView button1 = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_personinfo_button1);

        TextView button2 = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_personinfo_button2);
        button2.setText(com.fenvatix.c.ResourceIds.string.fh20_persion_info_showgroup);

        TextView role = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_personinfo_role);
        String roletext = activity.getResources().getString(com.fenvatix.c.ResourceIds.string.fh20_persion_frome_role);


        postsTab = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_quanzi_person_tiezi);

        requestTab = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_quanzi_person_xuqiu);

        followTab = (TextView) v.findViewById(com.fenvatix.c.ResourceIds.id.fh20_quanzi_person_guanzhu);

        // The request tab is hidden for every type here, and no case below shows it again, so only
        // the posts and follows tabs can be seen.
        requestTab.setVisibility(View.GONE);

        // The type picks the role word. Types 1 (teacher) and 2 (institution) keep both buttons
        // and put a home label on button1; types 3 (parent) and 4 (student) hide both buttons. Any
        // other value leaves the role string unformatted and the buttons with their layout text.
        switch (user.type)
        {
            case 1:
                roletext = String.format(roletext, "教师");
                button1.setText("教师主页");

                requestTab.setVisibility(View.GONE);

                break;
            case 2:
                roletext = String.format(roletext, "机构");
                button1.setText("机构主页");

                requestTab.setVisibility(View.GONE);
                break;
            case 3:
                roletext = String.format(roletext, "家长");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);

                break;
            case 4:
                roletext = String.format(roletext, "学员");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);

                break;
        }


        role.setText(roletext);

        // One listener serves all five clickable views; it receives the full PersonalPage so that
        // it can read the type and the person id.
        View.OnClickListener click = new PersonHomeClickListener(PersonHomeFragment.this,button2,user,button1);

        // Posts is selected before the listeners are attached, which adds the posts list as the
        // first visible content.
        selectTab(1);

        postsTab.setOnClickListener(click);
        requestTab.setOnClickListener(click);
        followTab.setOnClickListener(click);

        button2.setOnClickListener(click);
        button1.setOnClickListener(click);

    }

    /**
     * Marks only the chosen tab as selected with white text, then adds or shows its fragment and
     * hides the others in one transaction. For example, the first call with 3 creates the follow
     * list and adds it, and hides the posts list if that list exists.
     */
    void selectTab(int tab)
    {
        BaseListFragment2 shown = null;
        BaseListFragment2 hiddenFirst = null;
        BaseListFragment2 hiddenSecond = null;

        boolean isFirst = false;
        // All tabs are reset to unselected black text, so only the chosen one ends up highlighted.
        postsTab.setSelected(false);
        requestTab.setSelected(false);
        followTab.setSelected(false);

        postsTab.setTextColor(activity.getResources().getColor(android.R.color.black));
        requestTab.setTextColor(activity.getResources().getColor(android.R.color.black));
        followTab.setTextColor(activity.getResources().getColor(android.R.color.black));


        switch (tab)
        {
            case 1:
                if(postsFragment==null)
                {
                    // Each list receives userId; the first argument differs per list, with 10 for
                    // posts, 20 for requests and 10 for follows.
                    postsFragment=PostListFragment.newInstance(10,userId);
                    isFirst = true;
                }
                hiddenFirst = requestFragment;
                hiddenSecond = followFragment;
                shown = postsFragment;

                postsTab.setSelected(true);
                postsTab.setTextColor(activity.getResources().getColor(android.R.color.white));
                break;
            case 2:
                if(requestFragment==null)
                {
                    requestFragment = RequstListFragment.newInstance(20,userId);
                    isFirst = true;
                }
                hiddenFirst = postsFragment;
                hiddenSecond = followFragment;
                shown = requestFragment;

                requestTab.setSelected(true);
                requestTab.setTextColor(activity.getResources().getColor(android.R.color.white));

                break;
            case 3:
                if(followFragment==null)
                {
                    followFragment = QuanziListFragment.newInstance(10, "",userId);
                    isFirst = true;
                }
                hiddenFirst = postsFragment;
                hiddenSecond = requestFragment;
                shown = followFragment;

                followTab.setSelected(true);
                followTab.setTextColor(activity.getResources().getColor(android.R.color.white));

                break;
        }

        // the selected tab's fragment is added on first use and shown afterwards; the other tabs are hidden
        FragmentTransaction f = activity.getSupportFragmentManager().beginTransaction();
        // isFirst is true only when this call created the fragment, so each list is added to
        // fh20_quanziperson_content once and only shown after that.
        if(isFirst)
        {
            f.add(com.fenvatix.c.ResourceIds.id.fh20_quanziperson_content, shown);
        }else
        {
            f.show(shown);
        }
        // Lists that were never created are null and are skipped.
        if(hiddenFirst!=null)
        {
            f.hide(hiddenFirst);
        }
        if(hiddenSecond!=null)
        {
            f.hide(hiddenSecond);
        }
        f.commit();

    }


    private void setupChatButton()
    {
        // holder is null when onCreate found no arguments, and in that case no chat button is set.
        if (holder != null)
        {
            holder.setRightButton(com.fenvatix.c.ResourceIds.layout.fh41_chatbutton, new ChatClickListener(PersonHomeFragment.this));
        }
    }


    @Override
    public void onReleaseSource()
    {
        // Recycles whichever head bitmap is current, default or downloaded, and clears the field
        // so that later code does not recycle it a second time.
        if (headBitmap != null && !headBitmap.isRecycled())
        {
            headBitmap.recycle();
            headBitmap = null;
        }
    }

    private void loadHeadImage(String headImage, ImageView image)
    {
        // A null or empty URL is skipped and the default image stays. The target ImageView travels
        // in the PadMessage so that updataMessage can find it.
        if (!TextUtils.isEmpty(headImage))
        {
            headImage = headImage.trim();
            PadMessage pm = new PadMessage();
            pm.target = image;
            // This fragment is passed as the listener, so the result comes back through
            // updataMessage.
            activity.getImageController().requestImage(this, pm, headImage);
        }
    }

    /**
     * Bitmap shown in the head image and owned by this fragment: HeadImageRunnable replaces and
     * recycles it, and onReleaseSource recycles it.
     */
    Bitmap headBitmap;


    public final String className = "com.fenvatix.quanzi.groupInfo.QuanziPersonHomeFragment";


    /**
     * Only responses with code 3 are used: the bitmap in the body and the ImageView from the
     * original request go to a HeadImageRunnable on the UI thread. Any other code is ignored.
     */
    @Override
    public void updataMessage(PadMessage PadMessage)
    {
        PadMessage message = BitmapLoader.requestMessageOf(PadMessage);
        ResponseData response = BitmapLoader.extractResponse(PadMessage);
        if (response.code == 3)
        {
            // Returns early once the activity is destroyed; HeadImageRunnable checks again,
            // because the activity can be destroyed before the posted step runs.
            if (activity.isDestroy()) return;
            Bitmap bitmap = (Bitmap) response.body;
            ImageView imageView = (ImageView) message.target;
            activity.runOnUiThread(new HeadImageRunnable(PersonHomeFragment.this, bitmap,imageView));
        }
    }


    /**
     * Initialized at construction, before onActivityCreated passes it to getPersonalPage.
     */
    private Handler handler = new PersonHomeHandler(PersonHomeFragment.this);


}
