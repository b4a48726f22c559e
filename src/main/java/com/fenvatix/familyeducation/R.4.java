package com.fenvatix.familyeducation;

public final class R {


    public static final class id {

        public static final int fh30_broadcast_group = 2131100640;
        public static final int fh30_region_name = 2131100630;
        public static final int fh30_layout_search_hint = 2131100607;
        public static final int fh30_input_group = 2131100606;
        public static final int fh30_layout_jiajiao_group = 2131100608;
        public static final int fh30_jiajiao_textdes = 2131100604;
        // 时间区域
        public static final int fh30_jiajiao_timegroup = 2131100605;
        public static final int fh30_jiajiao_soundplay_line = 2131100603;
        // 地址文字
        public static final int fh30_requst_address = 2131100599;
        // 地区
        public static final int fh30_requst_region = 2131100598;
        // 教学模式
        public static final int fh30_requst_teach_mode = 2131100600;
        // 教员性别
        public static final int fh30_requst_teach_sex = 2131100601;
        public static final int fh30_quanzi_fatie_submit = 2131100638;
        // 活动人数
        public static final int fh30_quanzi_huodong_persons = 2131100634;
        // 截止时间
        public static final int fh30_quanzi_activity_deadline = 2131100636;
        public static final int fh30_activity_valid_time = 2131100497;
        public static final int fh30_activity_content = 2131100495;
        // 活动招募人数
        public static final int fh30_activity_recruit_person = 2131100493;
        // 活动内容
        public static final int fh30_activity_info_content = 2131100491;
        public static final int fh30_activity_group = 2131100635;
        public static final int fh30_activity_valid_distance_group = 2131100637;
        public static final int fh30_quanzi_broadcast_users = 2131100641;
        public static final int fh30_quanzi_broadcast_allperson = 2131100642;
        public static final int fh30_activity_users_content = 2131100498;
        // 机构名称
        public static final int fh30_institution_title = 2131100449;
        public static final int fh30_institution_tuiguang_topline_button_group = 2131100660;
        public static final int fh30_institution_tuiguang_topline_button = 2131100661;
        public static final int fh30_institution_tuiguang_homepage_button_group = 2131100657;
        public static final int fh30_institution_tuiguang_homepage_button = 2131100658;
        public static final int fh30_institution_tuiguang_topline = 2131100659;
        public static final int fh30_institution_tuiguang_homepage = 2131100656;
        // 机构头像
        public static final int fh30_institution_icon = 2131100447;
        // 机构名称
        public static final int fh30_institution_name = 2131100544;
        public static final int fh30_institution_address = 2131100454;
        public static final int fh30_institution_img_icon = 2131101332;
        public static final int fh30_institution_img_icon1 = 2131100450;
        public static final int fh30_institution_img_icon2 = 2131100451;
        public static final int fh30_institution_img_icon3 = 2131100452;
        public static final int fh30_institution_img_icon4 = 2131100453;
        public static final int fh30_institution_img_icon5 = 2131100833;
        // 机构浏览量
        public static final int fh30_institution_browsernum = 2131100455;
        // 距离
        public static final int fh30_institution_distance = 2131100456;
        // 机构简介
        public static final int fh30_institution_introduce = 2131100592;
        public static final int fh30_institution_lookmap = 2131100564;
        public static final int fh30_institution_edite_course = 2131100458;
        // 课程管理
        public static final int fh30_institution_course_manager = 2131100459;
        public static final int fh30_institution_honour = 2131100460;
        public static final int fh30_institution_szjj_verify_tag = 2131100562;
        public static final int fh30_institution_szjj_check_tag = 2131100563;


        // 编辑区域
        public static final int fh30_institution_edite_group = 2131100461;
        // 编辑基本资料
        public static final int fh30_institution_edite_baseinfo = 2131100462;
        // 课程标题
        public static final int fh30_institution_courser_title = 2131100463;


        // 机构名称
        public static final int fh30_institution_info_name = 2131100591;
        // 机构电话
        public static final int fh30_institution_phone = 2131100593;
        public static final int fh30_institution_info_content_group = 2131100590;
        public static final int fh30_institution_review = 2131100594;


        public static final int fh30_institution_content = 2131100539;
        public static final int fh30_complete_intitution_headimg = 2131100543;
        public static final int fh30_institution_baseinfo_introduce = 2131100545;
        public static final int fh30_institution_baseinfo_address = 2131100546;
        public static final int fh30_institution_address_change = 2131100547;
        // 机构电话
        public static final int fh30_institution_baseinfo_phone = 2131100548;
        // 证书图片
        public static final int fh30_institution_certificate_img = 2131100549;
        public static final int fh30_content_short_introduce = 2131100556;
        // 数据统计区域
        public static final int fh30_data_statistic_item_group = 2131100540;


        // 课程编辑区域
        public static final int fh30_courser_edit_group = 2131100464;
        public static final int fh30_courser_one_group = 2131100465;
        // 编辑按钮区域
        public static final int fh30_courser_one_edit_button_group = 2131100466;
        public static final int fh30_courser_one_edit_button = 2131100467;
        public static final int fh30_courser_two_group = 2131100468;
        public static final int fh30_courser_two_edit_button_group = 2131100469;
        public static final int fh30_courser_two_edit_button = 2131100470;
        public static final int fh30_courser_one_one_group = 2131100477;
        public static final int fh30_one_one_courser_edit_button_group = 2131100478;
        public static final int fh30_one_one_courser_edit_button = 2131100479;
        public static final int fh30_courser_three_group = 2131100471;
        public static final int fh30_courser_three_edit_button_group = 2131100472;
        public static final int fh30_courser_three_edit_button = 2131100473;
        public static final int fh30_courser_small_calss_group = 2131100480;

        public static final int fh30_courser_four_group = 2131100474;
        public static final int fh30_courser_four_edit_button_group = 2131100475;
        public static final int fh30_courser_four_edit_button = 2131100476;

        // 添加课程描述
        public static final int fh30_courser_adddes_group = 2131100851;


        public static final int fh30_courses_group = 2131100534;
        public static final int fh30_courses_users_content = 2131100535;
        public static final int fh30_courser_icon = 2131100393;
        // 用户名字
        public static final int fh30_courser_user_name = 2131100394;
        // 年龄
        public static final int fh30_courser_user_age = 2131100396;
        // 城市
        public static final int fh30_courser_user_city = 2131100397;
        public static final int fh30_create_activityperson = 2131100395;


        public static final int fh30_courser_name = 2131100403;


        public static final int fh30_courser_title = 2131100400;
        public static final int fh30_courser_signup = 2131100402;
        // 课程内容
        public static final int fh30_courser_content = 2131100401;
        // 拨打电话
        public static final int fh30_courser_callphone = 2131100399;


        public static final int fh30_courser_subject = 2131100509;
        public static final int fh30_courser_price = 2131100506;
        public static final int fh30_pristine_courser_price_group = 2131100505;
        // 原价
        public static final int fh30_pristine_courser_price = 2131100504;
        // 分期价格
        public static final int fh30_courser_fenqi_price = 2131100508;

        public static final int fh30_price_fee = 2131100407;
        public static final int fh30_pristine_price_fee = 2131100408;


        public static final int fh30_courser_browsers = 2131100404;
        // 课程距离
        public static final int fh30_courser_distance = 2131100405;
        public static final int fh30_courser_start_time = 2131100406;
        // 开始时间
        public static final int fh30_courser_begin_time = 2131100672;

        public static final int fh30_edite_myrequst = 2131100668;
        // 删除需求信息
        public static final int fh30_delete_myrequst = 2131100669;
        // 作者
        public static final int fh30_couser_author_title = 2131100670;
        public static final int fh30_courser_des = 2131100671;


        // 用户信息区域
        public static final int fh30_info_user_name = 2131101652;
        public static final int fh30_info_user_age = 2131101653;
        public static final int fh30_info_user_sex = 2131101654;


        public static final int fh30_courser_listen = 2131100518;
        public static final int fh30_courser_member_num = 2131100519;
        public static final int fh30_courser_introduction = 2131100526;



        public static final int fh30_requst_course_fee = 2131100423;
        public static final int fh30_requst_course_fee1 = 2131100422;
        public static final int fh30_requst_location_distance = 2131100421;
        // 授课人数
        public static final int fh30_requst_teach_nums = 2131100420;
        // 科目
        public static final int fh30_requst_subject = 2131100419;
        public static final int fh30_requst_author_name = 2131100417;
        public static final int fh30_requst_headimg = 2131100416;

        public static final int fh30_homeitem_icon = 2131100425;
        public static final int fh30_homeitem_des = 2131100427;
        public static final int fh30_homeitem_group = 2131100424;
        public static final int fh30_homeitem_name = 2131100426;

        public static final int fh30_homepage_content = 2131100441;


        // 需求详情
        public static final int fh30_genearch_requst_title = 2131100418;
        public static final int fh30_genearch_requst_content_group = 2131100596;
        public static final int fh30_genearch_requst_content_head = 2131100597;

        public static final int fh30_images_image_icon = 2131100445;
        public static final int fh30_images_check_icon = 2131100446;
        public static final int fh30_images_directs_name = 2131100443;
        public static final int fh30_images_directs_nums = 2131100444;

        public static final int fh30_certified_images_gridview_group = 2131100754;
        public static final int fh30_certified_group = 2131100752;
        public static final int fh30_certified_gridview_group = 2131100753;
        public static final int fh30_is_certified_linearLayout = 2131100612;

        public static final int fh30_quanzi_info_headimg = 2131100705;
        public static final int fh30_quanzi_name_group = 2131100706;
        public static final int fh30_quanzi_name = 2131100707;
        public static final int fh30_quanzi_info_group = 2131100698;
        public static final int fh30_quanzi_userhead_icon = 2131100699;
        public static final int fh30_brief_introduction = 2131100708;
        public static final int fh30_grade_spinner1 = 2131100714;
        public static final int fh30_grade_textView = 2131100715;
        // 表情区域
        public static final int fh20_viewPager_emotion_group = 2131100695;
        // 表情ViewPager
        public static final int fh20_viewPager_emotion = 2131100696;
        public static final int fh20_viewPager_choose_indicator = 2131100697;


        public static final int fh30_groupinfo_content = 2131100700;
        public static final int fh30_groupinfo_reply = 2131100701;
        //活动名称
        public static final int fh30_groupinfo_acitionname = 2131100702;


        public static final int fh30_quanzi_choose_image = 2131100704;


        public static final int fh30_jiajiao_info_headimg = 2131101163;


        public static final int fh30_activity_title = 2131100492;


        public static final int fh30_quanzi_showicon = 2131100175;
        public static final int fh30_groupinfo_createtime = 2131100151;


        public static final int fh30_publish_sound_group = 2131100063;
        public static final int fh30_publish_sound_ic = 2131100650;
        public static final int fh30_groupinfo_membernums = 2131100150;
        public static final int fh30_quanzi_activity_register_num = 2131100187;
        public static final int fh30_groupinfo_mastername = 2131100148;
        public static final int fh30_master_pagehome = 2131100149;
        public static final int fh30_quanzi_deadline = 2131100188;
        public static final int fh30_groupinfo_shortintroduce = 2131100152;
        // 圈子成员显示区域
        public static final int fh30_groupinfo_members = 2131100153;
        public static final int fh30_identity_authentication = 2131100772;
            public static final int fh30_realname = 2131100749;
            public static final int fh30_identifycard_group = 2131100748;
            public static final int fh30_identitycard_number = 2131100750;
            public static final int fh30_identifycard_awoke_group = 2131100747;
        public static final int fh30_certificate_img = 2131100804;

        public static final int fh30_lookup_requstinfo = 2131100730;
        public static final int fh30_request_content_group = 2131100726;
        public static final int fh30_request_content = 2131100728;

        public static final int fh30_dialog_title = 2131100731;
        public static final int fh30_dialog_content = 2131100732;


        public static final int fh30_pullbar_ic_button = 2131100814;
        public static final int fh30_quanzi_user_checkbox = 2131100690;
        public static final int fh30_activity_radio_group = 2131100691;
        public static final int fh30_activity_radiogroup_1 = 2131100692;
        public static final int fh30_activity_radiogroup_2 = 2131100693;



        public static final int fh30_nearby_content = 2131100684;
        public static final int fh30_nearby_content_group = 2131100681;
        public static final int fh30_nerby_des_info = 2131100676;


        public static final int fh30_nerby_type = 2131100682;
        public static final int fh30_nerby_content = 2131100677;
        public static final int fh30_nerby_distance = 2131100683;
        // 时间显示
        public static final int fh30_nerby_time = 2131100678;
        public static final int fh30_nerby_user = 2131100675;
        public static final int fh30_nerby_group = 2131100674;
        public static final int fh30_nerby_showicon = 2131100679;

        // 浏览次数
        public static final int fh30_browser_nums = 2131100667;


        public static final int fh30_input_search_group = 2131100643;
        public static final int fh30_layout_inputsearch = 2131100644;
        public static final int fh30_layout_search_button = 2131100645;
        public static final int fh30_layout_listviewgroup1 = 2131100646;
        public static final int fh30_layout_listviewgroup2 = 2131100647;



        // 关注人员
        public static final int fh30_followuser_group = 2131100499;
        public static final int fh30_followuser_gridview_group = 2131100500;


        public static final int fh30_person_center_myattention_teacher = 2131100688;
        public static final int fh30_person_center_myattention_institution = 2131100689;
        public static final int fh30_person_center_mycourse = 2131100687;

        public static final int fh30_person_center_myrequst = 2131100686;
        public static final int fh30_person_center_releaserequst = 2131100685;
        public static final int fh30_person_headimg = 2131100680;



        public static final int fh30_honorlist_gridview_group = 2131100550;
        public static final int fh30_honorlist_gridview = 2131100595;

        public static final int fh30_chooseimage_gridview_group = 2131100065;
        public static final int fh30_chooseimage_gridview = 2131100066;

        public static final int fh30_requst_fail_time = 2131100666;



        public static final int fh30_complete_role_choose_genearch =  2131100078;
        //老师
        public static final int fh30_complete_role_choose_teacher = 2131100079;
        //机构
        public static final int fh30_complete_role_choose_organ = 2131100080;



        //确认
        public static final int fh30_lottery_confirm_button = 2131100805;
        //取消
        public static final int fh30_lottery_cancel_button = 2131100806;



        public static final int fh20_zixun_icon = 2131100362;
        //新闻标题
        public static final int fh20_zixun_news_title = 2131100364;
        public static final int fh20_zixun_news_group = 2131100363;
        public static final int fh20_zixun_news_content = 2131100366;
        public static final int fh20_zixun_news_level = 2131100365;
        //新闻浏览量
        public static final int fh20_zixun_news_browsernums = 2131100367;
        public static final int fh20_zixun_news_create_time = 2131100369;
        public static final int fh20_zixun_news_origin = 2131100368;

        public static final int fh20_wode_messages_close_open_group = 2131100351;
        public static final int fh20_wode_listitem_topic = 2131100348;



        public static final int fh20_wode_inputsearch_city = 2131100097;
        public static final int fh20_wode_city_search = 2131100098;


        public static final int fh20_wode_city_curr_group = 2131100099;
        public static final int fh20_wode_city_curr = 2131100100;
        public static final int fh20_wode_curr_city_text = 2131100101;
            public static final int fh20_wode_city_list = 2131100102;
            public static final int fh20_wode_city_letter = 2131100103;
            public static final int fh20_wode_city_center_tv = 2131100104;
        public static final int fh20_wode_curr_city_group = 2131100106;


        public static final int fh20_wode_inputsearch_school = 2131100105;
        public static final int fh20_wode_school_listviewgroup = 2131100107;
            public static final int fh20_wode_listitem_school_name = 2131100347;
            //关注
            public static final int fh20_wode_school_choose_guanzhu_button = 2131100349;

        public static final int fh20_zixun_home_grpup = 2131100108;


        public static final int fh20_viewPager_group_category = 2131100139;
            public static final int fh30_category_left_icon = 2131100133;
            public static final int fh30_category_right_icon = 2131100137;


        public static final int fh30_new_message_centre_icon = 2131100260;
        public static final int fh30_new_space_centre_icon = 2131100257;
        public static final int fh20_wode_integral = 2131100496;
        public static final int fh30_new_order_centre_icon = 2131100262;
        //优惠中心
        public static final int fh30_new_favorable_centre_icon = 2131100273;
        public static final int fh20_wode_chatlist = 2131100269;
        public static final int fh20_wode_group_viewgroup = 2131100263;
        public static final int fh20_wode_check_loteral_rusult = 2131100285;
        public static final int fh20_wode_intefral_jifengroup = 2131100282;
            public static final int fh20_wode_jiajiao_card = 2131100280;
            public static final int fh20_wode_intefral_title = 2131100281;
            public static final int fh20_wode_user_nick = 2131100283;
            public static final int fh20_wode_user_jifen = 2131100284;
        //积分摇奖区域
        public static final int fh20_wode_intefral_loterry_group = 2131100286;
        public static final int fh20_wode_intefral_loterry_line1 = 2131100287;
        public static final int fh20_wode_intefral_loterry_line1_item1_group = 2131100309;
        public static final int fh20_wode_intefral_loterry_line2 = 2131100292;
        public static final int fh20_wode_intefral_loterry_line3 = 2131100301;
        //摇奖信息
        public static final int fh20_wode_lottery_winner_nick_level = 2131100313;
        public static final int fh20_wode_lottery_winner_timer = 2131100314;
            public static final int fh20_wode_intefral_loterry_group1 = 2131100288;
            public static final int fh20_wode_intefral_loterry_line1_item1_group1 = 2131100310;
            public static final int fh20_wode_intefral_loterry_group2 = 2131100289;
            public static final int fh20_wode_intefral_loterry_line1_item1_group2 = 2131100311;
            public static final int fh20_wode_intefral_loterry_group3 = 2131100290;
            public static final int fh20_wode_intefral_loterry_line1_item1_group3 = 2131100312;
            public static final int fh20_wode_intefral_loterry_group4 = 2131100291;
            public static final int fh20_wode_intefral_loterry_line2_group1 = 2131100293;
            public static final int fh20_wode_intefral_loterry_line2_item1 = 2131100294;
            public static final int fh20_wode_intefral_loterry_line2_item2 = 2131100295;
            public static final int fh20_wode_jifen_integral_button = 2131100297;
            public static final int fh20_wode_intefral_loterry_line2_group2 = 2131100296;
            public static final int fh20_wode_intefral_loterry_line2_group3 = 2131100298;
            public static final int fh20_wode_intefral_loterry_line2_item3 = 2131100299;
            public static final int fh20_wode_intefral_loterry_line2_item4 = 2131100300;
            public static final int fh20_wode_intefral_loterry_line3_item1 = 2131100302;
            public static final int fh20_wode_intefral_loterry_line3_item2 = 2131100303;
            public static final int fh20_wode_intefral_loterry_line3_item3 = 2131100304;
            public static final int fh20_wode_intefral_loterry_line3_item4 = 2131100305;
            //摇奖说明
            public static final int fh20_wode_integral_loterry_introduce = 2131100306;
            public static final int fh20_wode_integral_consumeIntegral_text = 2131100307;
            public static final int fh20_wode_integral_introduce_content = 2131100308;
        public static final int fh20_wode_app_icon = 2131100233;
        public static final int fh20_wode_app_name = 2131100234;
        //卸载按钮
        public static final int fh20_wode_app_uninstall = 2131100235;
        //应用安装状态
        public static final int fh20_wode_app_installed = 2131100236;
        public static final int fh20_wode_listitem_city = 2131100237;
            public static final int fh20_wode_listitem_lable = 2131100238;
        public static final int fh20_wode_editinfo_nick_group = 2131100240;
        public static final int fh20_wode_editinfo_nick = 2131100241;
        public static final int fh20_wode_editinfo_child_age_group = 2131100242;
        public static final int fh20_wode_child_age = 2131100243;
        public static final int fh20_wode_editinfo_birthdy_group = 2131100244;
        public static final int fh20_wode_editinfo_birthdy = 2131100245;
        public static final int fh20_wode_editinfo_age = 2131100246;
        public static final int fh20_wode_editinfo_sex_group = 2131100247;
        public static final int fh20_wode_editinfo_sex = 2131100248;
        public static final int fh20_wode_editinfo_city_group = 2131100249;
        public static final int fh20_wode_editinfo_city = 2131100250;
        // 关注的用户，相关信息
        public static final int fh20_wode_follow_icon = 2131100251;
        public static final int fh20_wode_followuser_age_post = 2131100253;
        public static final int fh20_wode_followuser_city_guanzhu = 2131100254;
        public static final int fh20_wode_followuser_guanzhu_button = 2131100255;
        public static final int fh20_wode_followuser_name = 2131100252;
        public static final int fh20_total_posts_num = 2131100158;
        public static final int fh20_wode_collection_age_group = 2131100320;
        public static final int fh20_wode_collection_age = 2131100322;

        public static final int fh20_wode_post_browser_anchor = 2131100323;
        // 浏览
        public static final int fh20_wode_post_browse_num = 2131100324;
        // 帖子发帖时间
        public static final int fh20_wode_post_creat_time = 2131100325;
        public static final int fh20_wode_post_browse_apply_num = 2131100328;
        public static final int fh20_wode_post_author_name_anchor = 2131100329;
        public static final int fh20_wode_post_author_name = 2131100330;
        public static final int fh20_wode_delete_post_button = 2131100331;
        // 回复组
        public static final int fh20_wode_post_reply_group = 2131100317;
        public static final int fh20_wode_post_reply_anchor = 2131100318;
        // 回复个数
        public static final int fh20_wode_post_reply_num = 2131100319;
        // 最后回复内容
        public static final int fh20_wode_post_reply_last_title = 2131100327;
        public static final int fh20_wode_postreply_title = 2131100316;


        public static final int fh20_wode_changemy_phone_viewgroup = 2131100359;
        //修改手机号
        public static final int fh20_wode_changemy_phone_group = 2131100360;
        public static final int fh20_wode_changemy_phone = 2131100361;
        //检查更新
        public static final int fh20_wode_help_checkupdate = 2131100355;
        //版本号
        public static final int fh20_wode_help_currentVersion = 2131100356;
        public static final int fh20_wode_help_choosegroup = 2131100357;
        public static final int fh20_wode_set_aboutus = 2131100358;



        public static final int fh20_title_leftgroup = 2131100068;
        public static final int fh20_title_left_text = 2131100069;
        public static final int fh20_title_centergroup = 2131100070;
        public static final int fh20_title_center_text = 2131100071;
        public static final int fh20_title_centergroup1 = 2131100072;
        public static final int fh20_title_rolldown_value = 2131100073;
        public static final int fh20_title_center_arrow = 2131100074;
        public static final int fh20_title_center_des = 2131100075;

        public static final int fh20_title_rightgroup = 2131100076;
        public static final int fh20_title_right_text = 2131100077;


        // viewPager相关定义
        public static final int fh20_viewPager_ad_group = 2131100017;
        public static final int fh20_viewPager_ad = 2131100018;
        public static final int fh20_viewPager_ad_choose_indicator = 2131100020;

        public static final int fh20_tabs_topTitle_group = 2131100222;
        public static final int fh20_tabs_topTitle_select = 2131100223;
        public static final int fh20_tabs_topTitle_text = 2131100224;
        public static final int fh20_tabs_wode_group = 2131100225;
        public static final int fh20_tabs_wode_select = 2131100226;
        public static final int fh20_tabs_wode_text = 2131100228;
        // 消息图标
        public static final int fh30_new_message_icon = 2131100227;


        public static final int fh20_voice_value = 2131101803;
        public static final int fh20_tencent_view = 2131100043;
    }
}
