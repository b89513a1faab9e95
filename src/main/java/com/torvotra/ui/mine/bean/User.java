package com.torvotra.ui.mine.bean;

public class User {
    public String id;
    //[token]
    public String token;

    //[用户头像]
    public String avater;

    //[用户类型]
    public String type;

    //[昵称]
    public String nickname;

    //[密码]
    public String password;

    //[用户真实姓名]
    public String truename;

    //[用户地址]
    public String addr;

    //[职业]
    public String job;

    //[公司]
    public String company;

    //[性别]
    public String sex;

    //[生日]
    public String birthday;

    //[创建时间]
    public String create_time;

    //[修改时间]
    public String update_time;

    //[最后登陆时间]
    public String last_login;

    //[状态]
    public String status;

    //[注册设备类别（1：IOS，2：安卓，3：WINDOWS_PHONE）]
    public String registerRank;

    //[来自哪个系统（1：线上、2:微信）]
    public String fromwhichsys;

    //[登录手机]
    public String loginmobile;

    public String userId;

    //[经纪人id]
    public String bapp_broker_id;


    //[绑定为经纪人的时间]
    public String bapp_broker_time;

    //[经纪人所对应的sacid]
    public String b_user_sacid;

    //[经纪人头像]
    public String buser_avater;

    //[经纪人姓名]
    public String buser_name;

    //[经纪人手机号]
    public String b_user_mobilephone;

    //[创建的策略查看数]
    public String create_play_count;

    //[购买播放的策略查看次数]
    public String join_play_count;
}
