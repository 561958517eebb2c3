/*
 * Defines the ad operations the app calls: balance, spending, banner, offer wall and teardown.
 * They work over a shared Context that subclasses pass to their SDK calls.
 */
package com.daltalix.lang.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 广告提供者抽象类.<br>
 * 这里定义了本应用需要用到的相关接口, 增加新的广告提供只需要继承本类即可.<br>
 */
public abstract class  AdProvider {
	
	/**
	 * Set once by the constructor; subclasses and their listeners read it for SDK calls and
	 * toasts.
	 */
	protected Context context =  null;
	/**
	 * 构造函数
	 */
	public AdProvider(Context context) {
		this.context = context;
	}
	
	/**
	 * 获得当前剩余的虚拟币个数.
	 */
	public abstract long getBalance();
	
	/**
	 * 消费积分
	 * @param balance 消费的积分数目
	 */
	public abstract void consume(int balance);
	
	/**
	 * 显示广告条 
	 */
	public abstract void showBanner(LinearLayout bannerLayout);
	
	/**
	 * 显示积分墙
	 */
	public abstract void showOfferWall(TextView coinTextView);
	
	/**
	 * 销毁
	 */
	public abstract void destroy();
}
