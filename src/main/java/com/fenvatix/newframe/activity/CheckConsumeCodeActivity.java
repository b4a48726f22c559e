/*
 * Looks up the state of a consume code passed in the launch intent. onCreate binds the result
 * views and then sends the check with the blocking dialog open. CheckConsumeCallback is handed
 * this and the code, so it can fill the package-access text views and toggle the time and item
 * rows. The dialog is left for that callback.
 */
package com.fenvatix.newframe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;

/**
 * 使用二维码获取验证码后返回的结果
 */
public class CheckConsumeCodeActivity extends MybaseActivity {
    
    /**
     * 检验结果
     */
    TextView resultText;
    
    /**
     * 消费码对应的说明
     */
    TextView descText;
    /**
     * 消费码
     */
    TextView codeText;
    /**
     * 使用时间
     */
    TextView timeText;
    /**
     * 使用项目
     */
    TextView itemText;
    
    /**
     * The time and item rows are kept as fields so the code that handles the result can show or
     * hide them as whole rows.
     */
    LinearLayout timeLayout;    
    LinearLayout itemLayout;
    
    private View contentView;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	contentView=(View)inflater.inflate(R.layout.fh52_check_consum_code_result_layout, getContentContainer(),false);
    	setMyContentView(contentView);
    	
    	initViews();
    	requestCheck();
	}
	
    protected void initViews() {
		setCenterText("亲子一卡通验证");
		setLeftButton(R.layout.fh41_backbutton, new CheckConsumeBackClickListener(this));
		resultText=(TextView)contentView.findViewById(R.id.check_result_textview); 			
		descText=(TextView)contentView.findViewById(R.id.consum_desc_textview); 			
		codeText=(TextView)contentView.findViewById(R.id.consum_code_textview); 			
		timeText=(TextView)contentView.findViewById(R.id.cunsum_time_textview); 			
		itemText=(TextView)contentView.findViewById(R.id.item_textview); 			
		
		timeLayout=(LinearLayout)contentView.findViewById(R.id.consum_time_layout);
		itemLayout=(LinearLayout)contentView.findViewById(R.id.item_layout);
    }		
	
	/**
	 * 结果查询，检验该消费码状态
	 */
	protected void requestCheck(){
		// The intent key is "consume_code", but the request parameter is sent as "consum_code".
		String consum_code=getIntent().getStringExtra("consume_code");
		dialog.show();
		RequestParams params=new RequestParams();
		params.put("consum_code", consum_code);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.checkConsumeCodeUrl(), new CheckConsumeCallback(this, consum_code));
	}	

}
