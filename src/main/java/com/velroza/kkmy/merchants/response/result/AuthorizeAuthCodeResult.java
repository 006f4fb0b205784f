package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

/**
 * 验证码授权返回数据结果
 */
public class AuthorizeAuthCodeResult extends Result {
	// session id
	private String sessionId;
	// 商家员工id
	private int eId;
	// 商家员工姓名
	private String staffName = "";
	// 昵称
	private String nickname;
	// 用户信息类型
	private int userInfoType;

	// 当前商家的商家id
	private int uId;
	// 上级id
	private int parentId;
	// 店铺名称
	private String merchantName;
	// 推荐码
	private String recommendCode;
	// 商家详细地址 （街道、门牌号等）
	private String merchantAddr;
	// 该账号的角色code
	private String roleCode;
	// 商家在环信平台的注册id
	private String easemobId;
	// 该账号的角色名称
	private String roleName;
	// 员工性别
	private String staffSex;
	// 手机号码
	private String mobile;
	// 会员等级
	private String memberLevel;
	// 员工工作证件
	private String workpic;
	// 商家状态
	private int merchantState;
	// 电子邮箱
	private String email;
	// 头像
	private String avatar;
	// 是否完善信息
	private String isComplete;
	// 是否绑定微信
	private int isBindWechat;
	// 是否绑定
	private String isBind;
	// 是否连锁
	private int ischain = 0;
	// 商家信息是否完善
	private int isMerchantComplete;
	// 是否可采购
	private int canPurchase;
	// 员工是否被禁用
	private int isStaffDisable;
	// 商家员工所拥有的权限
	private ArrayList<String> staffPurviewList;
	// 登录用户的类型
	private int userType;
	// 账号名称
	private String username;
	// 员工头像
	private String merchantStaffPic;
	// 员工姓名
	private String merchantStaffName;
}
