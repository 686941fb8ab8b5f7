/*
 * Wraps one reusable content view in a dialog that is either full-width at the bottom of the
 * screen or centered at three-quarter width. Either showBottomView or initBottomView builds a
 * fresh Dialog into the shared bv field. show and dismissBottomView then act on that last-built
 * dialog, so show needs one of the builders to run first.
 */
package com.renrenor.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renrenor.www.common.Common;

public class BottomView {

	private Context context;
	private View convertView;
	private Dialog bv;
	private boolean isTop = false;
	private int animationStyle;
	private int theme;
	
	public BottomView(Context context, int theme, int viewId){
		this.theme = theme;
		this.context =context;
		this.convertView = View.inflate(context, viewId , null);
	}
	
	public BottomView(Context context, int theme, View view){
		this.theme = theme;
		this.context =context;
		this.convertView = view;
	}
	
	public Dialog getBv(){
		return bv;
	}
	
	public void setBv(Dialog dialog){
		this.bv = dialog;
	}

	/**
	 * Builds a new dialog on every call; a theme of 0 falls back to the platform's default dialog
	 * theme.
	 */
	public void showBottomView(boolean CanceledOnTouchOutside){
		if(theme == 0 ) {
			bv = new Dialog(context);
		}else{
			bv = new Dialog(context, theme);
		}
		//设置触摸对话框意外的地方取消对话框　
		bv.setCanceledOnTouchOutside(CanceledOnTouchOutside);
		// The no-title feature has to be requested before setContentView, which is why this call
		// comes first.
		bv.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A view can have only one parent, so a view still attached to an earlier dialog is
		// detached before it is reused.
		if(convertView.getParent() != null){
			((ViewGroup) convertView.getParent()).removeView(convertView);
		}
		bv.setContentView(convertView);
		Window wm = bv.getWindow();
		WindowManager.LayoutParams p = wm.getAttributes();  //获取对话框当前的参数值
		p.width = Common.getScreenW(context);
		p.gravity = Gravity.BOTTOM;
		// Zero keeps the theme's own window animation.
		if(animationStyle != 0){
			wm.setWindowAnimations(animationStyle);  //设置动画效果
		}
		wm.setAttributes(p);
		bv.show();
	}
	
	public void initBottomView(boolean CanceledOnTouchOutside){
		if(theme == 0 ) {
			bv = new Dialog(context);
		}else{
			bv = new Dialog(context, theme);
		}
		//设置触摸对话框意外的地方取消对话框　
		bv.setCanceledOnTouchOutside(CanceledOnTouchOutside);
		bv.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		if(convertView.getParent() != null){
			((ViewGroup) convertView.getParent()).removeView(convertView);
		}
		bv.setContentView(convertView);
		Window wm = bv.getWindow();
		WindowManager.LayoutParams p = wm.getAttributes();  //获取对话框当前的参数值
		// Integer division happens first: a 1080-pixel screen gives 1080/4=270, then times 3 gives
		// 810.
		p.width = Common.getScreenW(context)/4*3;
		p.gravity = Gravity.CENTER;
		if(animationStyle != 0){
			wm.setWindowAnimations(animationStyle);  //设置动画效果
		}
		wm.setAttributes(p);
	}
	
	public void show(){
		bv.show();
	}
	
	public void setAnimation(int animationStyle){
		this.animationStyle = animationStyle;
	}
	
	public View getView(){
		return convertView;
	}
	
	
	public void dismissBottomView(){
		if(bv != null){
			bv.dismiss();
		}
	}
	
	
}
