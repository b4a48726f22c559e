/*
 * Shows a red-packet image that shakes a few times and then disappears. The constructor inflates
 * the layout and starts a worker thread right away. That thread sleeps 200 ms before each of five
 * rounds and posts a shake to the handler for each round. It then sends message 0x11, which makes
 * the handler hide the image and the whole layout, about 1000 ms after the thread started.
 */
package com.fenvatix.newframe.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatix.familyeducation.R;

public class RedPaperLayout extends LinearLayout{
	  /**
	   * Created on the thread that builds the view, so the shakes and the hide below run there
	   * rather than on the timing thread.
	   */
	  Handler handler=new Handler(){
          @Override
          public void handleMessage(Message msg) {
              // The only code handled is 0x11, and it arrives once, after the fifth shake has been
              // posted. Any other message code is ignored.
              switch(msg.what){
                  //摇晃结束后隐藏红包
                  case 0x11:
                      paperImage.setVisibility(View.GONE);
                      
                      setVisibility(View.GONE);
                      break;
              }
              super.handleMessage(msg);
          }
      };
	public RedPaperLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view=LayoutInflater.from(context).inflate(R.layout.layout_redpaper, null);
		addView(view);
		paperImage = (ImageView) view.findViewById(R.id.iv);
		// Shaking begins as soon as the view is built, without waiting for it to be attached or
		// shown.
		startShake();
		
	}
	ImageView paperImage;
	private void startShake(){
        new Thread(){
            @Override
            public void run() {
                //在此我们让其摇5次
                for( int i=0; i < 5 ;i++ ){
                    // If the sleep is interrupted, the stack trace is printed and that round's
                    // shake is skipped, but the loop goes on to the next round.
                    try {
                        Thread.sleep(200);
                        // Animators run only on a looper thread, so each round starts on the
                        // view's thread through its handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                shake(paperImage);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // This message goes to the same handler as the posted shakes and is sent after
                // them, so it is handled after all five have started.
                Message message=new Message();
                message.what=0x11;
                handler.sendMessage(message);
                super.run();
            }
        }.start();

}
	//通过配置多个关于rotation动画实现摇晃动画效果
    public void shake(View v){

        // The five rotations form the sequence 0, 30, -30, 30, -30 and back to 0 degrees, and each
        // step starts from the angle where the previous one ended.
        ObjectAnimator o1 = ObjectAnimator.ofFloat(v, "rotation", 0F, 30F);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(v,"rotation",30F,-30F);
        ObjectAnimator o3 = ObjectAnimator.ofFloat(v,"rotation",-30F,30F);
        ObjectAnimator o4 = ObjectAnimator.ofFloat(v,"rotation",30F,-30F);
        ObjectAnimator o5 = ObjectAnimator.ofFloat(v,"rotation",-30F,0F);

        AnimatorSet animatorSet=new AnimatorSet();
        // Each play().after() link makes one animator wait for the one before it, so the five
        // steps run one after another.
        animatorSet.play(o2).after(o1);
        animatorSet.play(o3).after(o2);
        animatorSet.play(o4).after(o3);
        animatorSet.play(o5).after(o4);
        // The duration applies to each child animator, so one round takes 5 × 300 = 1500 ms.
        animatorSet.setDuration(300);
        animatorSet.start();
    }
}
