package com.lorvirix.chemistrymcqs.model;

import java.io.Serializable;

/**
 * One multiple-choice question. The field names are the Firestore document keys, because each
 * document is mapped onto this class by field name.
 */
public class Question implements Serializable {

    String Q;
    String A;
    String B;
    String C;
    String D;
    String Ans;
    String Exp;
    String Img;

    public Question() {
    }

    public String getQ() {
        return Q;
    }

    public String getA() {
        return A;
    }

    public String getB() {
        return B;
    }

    public String getC() {
        return C;
    }

    public String getD() {
        return D;
    }

    public String getAns() {
        return Ans;
    }

    public String getExp() {
        return Exp;
    }

    public String getImg() {
        return Img;
    }
}
