/*
 * Wraps one Data record on top of BaseEntity. Data nests a Channel, and both are non-static inner
 * classes, so each needs an enclosing instance to be created.
 */
package com.PeldaVan.bean;

import java.io.Serializable;

public class UserEntity extends BaseEntity implements Serializable {
    public Data Data;

    public class Channel implements Serializable {
        public String Describe;
        public int ID;
        public String Identify;
        public int Integral;
        public String Name;
        public int RegIntegral;

    }

    public class Data implements Serializable {

        public String Account;
        /**
         * Amount and AmountFrozen are plain ints, so they default to 0 and cannot hold null or
         * fractions.
         */
        public int Amount;
        public int AmountFrozen;
        public int Audit;
        public String BankName;
        public String Birthday;
        public String CardNumber;
        public String Cardholder;
        public Channel Channel;
        public String CreateTime;
        public String Email;
        public int ID;
        public String Identity;
        public String Image;
        public int Integral;
        /**
         * InviteCode is an int, so any leading zeros in a code are lost.
         */
        public int InviteCode;
        public String Name;
        public String PWD;
        public String RealName;
        public String Remarks;
        public int Sex;
        public String ShowBirthday;
        public String ShowSex;
        public String WorkStatus;
    }
}
