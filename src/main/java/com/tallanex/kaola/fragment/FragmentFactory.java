package com.tallanex.kaola.fragment;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * Fragment管理类
 *
 */

public class FragmentFactory {
    private static final int HOME_TODAY = 0;//我的交易
    private static final int HOME_PERSON = 1;//个人信息
    private static final int HOME_MACHINE = 2;//机具申请
    private static final int WEEK_ACTIVE = 3;//活动管理
    private static final int WEEK_TRADE = 4;//我的交易
    private static final int MSG_ACTIVE = 5;//活动消息
    private static final int MSG_ORDER = 6;//订单消息
    private static final int MSG_SUPER = 7;//超级消息
    private static final int MSG_OS = 8;
    private static final int ORDER_ALL = 9;
    private static final int ORDER_PAY = 10;
    private static final int ORDER_DEL = 11;
    private static final int ORDER_REC = 12;
    private static final int SCHOOL_BASE = 13;//基础知识
    private static final int SCHOOL_SKILL = 14;//技巧
    private static final int SCHOOL_OPERATER = 15;//运营

    private static final int SCHOOL_WIN = 16;//精英


    /**
     * Cache keyed by position. It is static, so every caller gets the same instance per position
     * for the life of the process.
     */
    private static SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    public static Fragment createFragment(int pos) {
        //获取并复用缓存的Fragment
        Fragment fragment = fragmentSparseArray.get(pos);
        //判断项目中是否有该页面的实例，没有就从新创建一个
        if (fragment == null) {
            // Only 0 to 2 and 13 to 16 have a case. Any other position leaves fragment null, and
            // that null is stored and returned. The next call builds nothing new either, since get
            // yields null again.
            switch (pos) {
                case HOME_TODAY:
                    fragment = new NewHomeFragment();
                    break;
                case HOME_PERSON:
                    fragment = new PersonFragment();
                    break;
                case HOME_MACHINE:
                    fragment = new MachineApplyFragment();
                    break;
                case SCHOOL_BASE:
                    fragment = new BaseKnowledgeFragment();
                    break;
                case SCHOOL_SKILL:
                    fragment = new PartnerSkillFragment();
                    break;
                case SCHOOL_OPERATER:
                    fragment = new PartnerOperateFragment();
                    break;
                case SCHOOL_WIN:
                    fragment = new WinFragment();
                    break;

            }
            fragmentSparseArray.put(pos, fragment);
        }
        return fragment;
    }
}
