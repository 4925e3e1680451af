/*
 * Builds a full-width unlock dialog that offers a membership purchase, with an optional head
 * image, title, subtitle and money text, a double-count badge, an agreement checkbox, a pay
 * button, a rules line and an ad container. Callers chain Builder setters and call create, which
 * inflates the layout, fills the views from the Builder's fields and from values read through
 * WmExtKt.getSp(), and wires the listeners. The checkbox and the pay button share the Builder's
 * isChecked flag: paying while unchecked first shows an agreement dialog, and a
 * VideoDetailNewUserPayEvent is posted on the default EventBus only after the user agrees. The
 * dialog class itself only widens its window to the screen width in onCreate.
 */
package com.garnevik.weiju.shi.jie.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.garnevik.weiju.shi.jie.R;
import com.garnevik.weiju.shi.jie.bean.hgBean.VideoDetailNewUserPayEvent;
import com.garnevik.weiju.shi.jie.ext.WmExtKt;
import com.garnevik.weiju.shi.jie.ui.mine.CkMineFragment;
import com.garnevik.weiju.shi.jie.ui.web.WmWebHelper;
import com.garnevik.weiju.shi.jie.util.ResUtils;
import com.garnevik.weiju.shi.jie.util.ScreenUtils;
import com.solrato.base.JPSky;

import org.greenrobot.eventbus.EventBus;

public class UnlockIndexDialog extends Dialog {
  public UnlockIndexDialog(Context context) {
    this(context, R.style.AlertDialog);
  }

  /**
   * Outside touches start out not cancelling the dialog; create then applies the Builder's
   * canceledOnTouchOutside value.
   */
  public UnlockIndexDialog(Context context, int themeResId) {
    super(context, themeResId);
    this.setCanceledOnTouchOutside(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate so getWindow is ready; if the window is null, the width from the
    // theme is kept.
    initDialogWidth();
  }

  private void initDialogWidth() {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ScreenUtils.getScreenWidth();
      window.setAttributes(layoutParams);
    }
  }


  /**
   * Collects settings until create; setters return this for chaining. State such as isChecked
   * lives on the Builder, so every dialog created from one Builder shares the agreement flag.
   */
  public static class Builder {
    private Context mContext;
    private Activity activity;
    private CharSequence mTitle;
    private CharSequence mSubTitle;
    private CharSequence mMoneyMessage;
    private Integer textGravity;
    private CharSequence mKnowText;
    private View.OnClickListener mKnowListener;
    private View.OnClickListener mPayListener;
    private View.OnClickListener mCloseListener;
    private Drawable heaImageDrawable;
    private CharSequence headImageResource;
    /**
     * The close icon is visible by default; setCloseBtnVisible(false) hides it.
     */
    private boolean isShowClose = true;
    private boolean isHome = false;
    private boolean isShowLottieLight = true;
    private int layoutId = 0;
    private boolean canceledOnTouchOutside = false;
    private boolean  istextStyleBold=true;
    private int color = 0;
    private int doubleCount = 0;
    /**
     * Read and written by the checkbox, the pay button and the agreement callback; it is a boxed
     * Boolean, flipped by unboxing.
     */
    private Boolean isChecked = false;

    public Builder(Context context, Activity activity) {
      this.mContext = context;
      this.activity = activity;
    }

    public Builder setTitle(CharSequence title) {
      this.mTitle = title;
      return this;
    }    public Builder setSubTitle(CharSequence title){
      this.mSubTitle=title;
      return this;
    }

    public Builder setMoney(CharSequence mMoneyMessage){
      this.mMoneyMessage= mMoneyMessage;
      return this;
    }
    public  Builder setDoubleCount(int doubleCount){
      this.doubleCount=doubleCount;
      return this;
    }
    public Builder setTextStyleBold(boolean value){
      this.istextStyleBold=value;
      return this;
    }

    public Builder setMessageColor(int color) {
      this.color = color;
      return this;
    }
    public Builder setCloseListener(View.OnClickListener listener) {
      this.mCloseListener = listener;
      return this;
    }

    public Builder setKnowButton(View.OnClickListener knowListener) {
      this.mKnowListener = knowListener;
      return this;
    }

    public Builder setMemberPayListener(View.OnClickListener payListener) {
      this.mPayListener = payListener;
      return this;
    }

    public Builder setKnowButton(String knowText, View.OnClickListener knowListener) {
      this.mKnowText = knowText;
      this.mKnowListener = knowListener;
      return this;
    }

    public Builder setImageHead(String imageHead) {
      this.headImageResource = imageHead;
      return this;
    }

    public Builder setImageHead(Drawable imageHead) {
      this.heaImageDrawable = imageHead;
      return this;
    }

    public Builder setLayout(int layoutId) {
      this.layoutId = layoutId;
      return this;
    }

    public Builder setCloseBtnVisible(boolean isShowClose) {
      this.isShowClose = isShowClose;
      return this;
    }

    public Builder setShowlottie_light(boolean isShowLottieLight) {
      this.isShowLottieLight = isShowLottieLight;
      return this;
    }

    /**
     * Takes no argument, so once it is called isHome stays true for every later create on this
     * Builder.
     */
    public Builder setIshome() {
      this.isHome = true;
      return this;
    }

    public Builder setCanceledOnTouchOutside(boolean value) {
      this.canceledOnTouchOutside = value;
      return this;
    }

    public UnlockIndexDialog create() {
      // Defaults to cancelable, so the back key dismisses the dialog.
      return this.create(true);
    }

    public UnlockIndexDialog create(boolean cancelable) {
      final UnlockIndexDialog dialog = new UnlockIndexDialog(this.mContext);
      dialog.setCancelable(cancelable);
      dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
      // A non-positive layoutId falls back to the default layout; a custom layout needs every id
      // looked up below, because none of those views is null-checked.
      if (layoutId <= 0) {
          dialog.setContentView(R.layout.dialog_alert_unlock_index);
      } else {
        dialog.setContentView(layoutId);
      }
      ImageView iv_close = dialog.findViewById(R.id.iv_close);

      FrameLayout layout = dialog.findViewById(R.id.ads_container);

      final TextView tv_title = dialog.findViewById(R.id.tv_title);
      final TextView tv_sub_title = dialog.findViewById(R.id.tv_sub_title);
      final TextView tv_money_message = dialog.findViewById(R.id.tv_money_message);
      TextView btn_know = dialog.findViewById(R.id.btn_know);
      ImageView iv_head = dialog.findViewById(R.id.iv_head);
      TextView add_tv_double_count = dialog.findViewById(R.id.tv_double_count);

      RelativeLayout ll_btn_pay = dialog.findViewById(R.id.ll_btn_pay);
      TextView tv_rule_agreement = dialog.findViewById(R.id.tv_rule_agreement);
      TextView tv_rule1 = dialog.findViewById(R.id.tv_rule1);
      ImageView cb_pay_method = dialog.findViewById(R.id.cb_pay_method);
      TextView tv_pay_price = dialog.findViewById(R.id.tv_pay_price);
      LinearLayout ll_pay_back = dialog.findViewById(R.id.ll_pay_back);
      TextView tv_washback_price = dialog.findViewById(R.id.tv_washback_price);

      // The head image is hidden only when neither form was set; when both are set, the Drawable
      // is loaded and the string is ignored, with Glide doing the loading through mContext.
      if (TextUtils.isEmpty(headImageResource) && heaImageDrawable == null) {
        iv_head.setVisibility(View.GONE);
      } else {
        iv_head.setVisibility(View.VISIBLE);

        if (heaImageDrawable != null) {
          Glide.with(mContext)
                  .load(heaImageDrawable)
                  .into(iv_head);
        } else {
          Glide.with(mContext)
                  .load(headImageResource)
                  .into(iv_head);
        }
      }

      // The payback row depends on the boolean stored under new_member_is_buy_pay_back, and when
      // it is shown it displays the stored first-product price string as it is.
      if (WmExtKt.getSp().getBoolean("new_member_is_buy_pay_back")) {
        ll_pay_back.setVisibility(View.VISIBLE);
        tv_washback_price.setText(WmExtKt.getSp().getString("new_member_has_buy_first_product_price"));
      } else {
        ll_pay_back.setVisibility(View.GONE);
      }
      // The rule text joins a fixed prefix, the stored product price and the pay_detail_desp
      // string resource.
      tv_rule1.setText(
              "按每季度"+ WmExtKt.getSp().getString("new_member_has_buy_product_price")
                      + ResUtils.getString(R.string.pay_detail_desp));
      // Title, subtitle and money text are each shown only when non-empty; otherwise they are set
      // to GONE and take no space.
      if (!TextUtils.isEmpty(mTitle)) {
        tv_title.setText(mTitle);
        tv_title.setVisibility(View.VISIBLE);
      } else {
        tv_title.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(mSubTitle)) {
        tv_sub_title.setText(mSubTitle);
        tv_sub_title.setVisibility(View.VISIBLE);
      } else {
        tv_sub_title.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(mMoneyMessage)) {
        tv_money_message.setText(mMoneyMessage);
        tv_money_message.setVisibility(View.VISIBLE);
      } else {
        tv_money_message.setVisibility(View.GONE);
      }

      // Tapping the checkbox image flips isChecked and swaps the icon to match; it starts
      // unchecked unless the Builder was already used.
      cb_pay_method.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          isChecked = !isChecked;
          if (isChecked) {
            cb_pay_method.setImageResource(R.mipmap.ic_pay_select_true);
          } else {
            cb_pay_method.setImageResource(R.mipmap.ic_radio_unselect);
          }
        }
      });

      // With no know listener, btn_know keeps whatever visibility the layout gives it.
      if (mKnowListener != null) {
        btn_know.setOnClickListener(mKnowListener);
        if (!TextUtils.isEmpty(mKnowText)) {
          btn_know.setText(mKnowText);
        }
        btn_know.setVisibility(View.VISIBLE);
      }

      // A doubleCount of 0 hides the badge; a value of 2 shows "x2" and makes the badge visible.
      if (doubleCount == 0) {
        add_tv_double_count.setVisibility(View.GONE);
        mKnowText = mContext.getResources().getString(R.string.to_double);
      } else {
        mKnowText = mContext.getResources().getString(R.string.again_double);
        add_tv_double_count.setText("x" + doubleCount);
        add_tv_double_count.setVisibility(View.VISIBLE);
      }

      // The ad container is shown and filled through CkMineFragment.Companion.showAd only while
      // JPSky.getYIsShow() returns true.
      if (JPSky.getYIsShow()) {
        layout.setVisibility(View.VISIBLE);
        CkMineFragment.Companion.showAd(activity, JPSky.decode(""), layout);
      } else {
        layout.setVisibility(View.GONE);
      }
      // Visibility and listener are set independently, so a hidden icon still gets a listener;
      // without a close listener the icon just dismisses the dialog.
      iv_close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
      if (mCloseListener != null) {
        iv_close.setOnClickListener(mCloseListener);
      } else {
        iv_close.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
      }

      // setIshome only adds a dismiss listener that logs and a show listener with an empty body.
      if (isHome) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            LogUtils.e("CkMineFragment-----setOnDismissListener");
          }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialog) {
          }
        });
      }
      // When checked, the pay event is posted at once. When unchecked, the agreement dialog opens:
      // onAgree marks the box checked and posts the event later, while onDelay does nothing, so no
      // event is posted. In both cases this dialog stays open.
      ll_btn_pay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (isChecked) {
            EventBus.getDefault().post(new VideoDetailNewUserPayEvent());
          } else {
            // Ask for agreement first, then post the pay event after a short delay
            AgreementPayDialog.Companion.showAgreementDialog(activity, new AgreementPayDialog.AgreementCallBack() {
              @Override
              public void onAgree() {
                isChecked = true;
                cb_pay_method.setImageResource(R.mipmap.ic_pay_select_true);
                // The Handler binds to the looper of the thread running onAgree, and the event is
                // posted 1000 ms after the user agrees rather than immediately.
                new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    EventBus.getDefault().post(new VideoDetailNewUserPayEvent());
                  }
                }, 1000);

              }

              @Override
              public void onDelay() {

              }
            });
          }
        }
      });
      // Opens the membership service agreement page through WmWebHelper, using the fixed title
      // 会员服务协议.
      tv_rule_agreement.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          WmWebHelper.INSTANCE.showWeb(mContext, "", "会员服务协议");
        }
      });

      // The dialog is returned unshown, so the caller decides when to display it.
      return dialog;
    }


  }

}
