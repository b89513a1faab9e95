/*
 * Holds a set of named int constants whose names only restate their values, shared by any class
 * that implements or references the interface. Because it is an interface, every field is
 * implicitly public, static and final.
 */
package com.evtanix.lib.database;

public interface EQConstants {
    int VALUE_74=74;
    int VALUE_7474=7474;
    int VALUE_91=91;
    int VALUE_55=55;
    int VALUE_5=5;
    /**
     * Same value as VALUE_55; the SECONDARY suffix only keeps the two names distinct, as with
     * VALUE_1_SECONDARY, VALUE_5_SECONDARY and VALUE_34055_SECONDARY.
     */
    int VALUE_55_SECONDARY=55;
    int VALUE_1=1;
    /**
     * These three are Integer.MAX_VALUE, Integer.MIN_VALUE plus one, and Integer.MIN_VALUE;
     * negating the last one overflows back to itself.
     */
    int VALUE_2147483647=2147483647;
    int VALUE_NEG_2147483647=-2147483647;
    int VALUE_NEG_2147483648=-2147483648;
    int VALUE_32769=32769;
    int VALUE_32770=32770;
    int VALUE_32771=32771;
    int VALUE_32772=32772;
    int VALUE_32773=32773;
    int VALUE_32774=32774;
    int VALUE_32775=32775;
    int VALUE_33792=33792;
    int VALUE_33024=33024;
    int VALUE_33025=33025;
    int VALUE_34053=34053;
    int VALUE_33541=33541;
    int VALUE_32784=32784;
    int VALUE_32785=32785;
    int VALUE_32787=32787;
    int VALUE_33542=33542;
    int VALUE_0=0;
    int VALUE_33282=33282;
    int VALUE_1_SECONDARY=1;
    int VALUE_33280=33280;
    int VALUE_2=2;
    int VALUE_33281=33281;
    int VALUE_3=3;
    int VALUE_34055=34055;
    int VALUE_4=4;
    int VALUE_34056=34056;
    int VALUE_5_SECONDARY=5;
    int VALUE_34064=34064;
    int VALUE_6=6;
    int VALUE_34065=34065;
    int VALUE_7=7;
    int VALUE_34067=34067;
    int VALUE_8=8;
    int VALUE_34066=34066;
    int VALUE_9=9;
    int VALUE_34328=34328;
    int VALUE_10=10;
    int VALUE_34329=34329;
    int VALUE_11=11;
    int VALUE_34338=34338;
    int VALUE_12=12;
    int VALUE_34339=34339;
    int VALUE_13=13;
    int VALUE_34340=34340;
    int VALUE_14=14;
    int VALUE_34068=34068;
    int VALUE_15=15;
    int VALUE_34055_SECONDARY=34055;
    int VALUE_16=16;
    int VALUE_17=17;
    int VALUE_18=18;
    int VALUE_19=19;
    int VALUE_20=20;
    int VALUE_21=21;
    int VALUE_22=22;
    int VALUE_23=23;
    int VALUE_657913=657913;
    int VALUE_59=59;
}
