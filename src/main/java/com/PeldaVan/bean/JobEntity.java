/*
 * Serializable job posting with public fields for pay, requirements, company and interview
 * details, location strings and counts. It also holds three nested kinds of data: a single Rebate
 * and lists of Natures and CompanyImageses. All three nested types are non-static inner classes,
 * so each instance keeps a reference to its enclosing JobEntity, and serializing one also writes
 * that JobEntity.
 */
package com.PeldaVan.bean;

import java.io.Serializable;
import java.util.ArrayList;


public class JobEntity implements Serializable {

    public int ID;

    public String Title;

    public String Wages;

    public String Experience;

    public String Ask;

    public String Welfare;

    public String CompanyName;

    public String CompanyIntroduce;

    public String CompanyAddress;

    public String InterviewAddress;

    public String InterviewTime;

    public String RebatesPrint;

    /**
     * Null until assigned, since the class has no constructor that creates it.
     */
    public Rebate rebate;

    public String ShowState;

    public String ShowEducation;
    public ArrayList<Natures> Natures;
    public ArrayList<CompanyImageses> CompanyImageses;

    public int ApplyCount;

    public int JobCount;

    public String District;

    /**
     * Coordinates are stored as strings and must be parsed before any numeric use.
     */
    public String longitude;

    public String latitude;

    public class Rebate implements Serializable {

        public int ID;

        public int ShowWoManPrice;

        public int ShowManPrice;

        public String StartTime;

        public String Experience;

        public String EndTime;

        public String CreateTime;

        public Boolean IsOpen;

        public int Sex;

        public int Rules;

        public String ShowSex;

        public int WoManPrice;

    }

    public class Natures implements Serializable {

        public int ID;

        public String Name;

    }

    public class CompanyImageses implements Serializable {

        public int ID;

        public String FileName;

    }

}
