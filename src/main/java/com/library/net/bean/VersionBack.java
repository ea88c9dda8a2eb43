/*
 * Latest app version: number, name, notes, download address and whether updating is forced.
 * veriosnNum is the older, misspelt key some answers still carry.
 */
package com.library.net.bean;

import java.io.Serializable;

public class VersionBack implements Serializable {
    public int versionNum;
    public int veriosnNum;
    public String version;
    public String versionDesc;
    public String loadUrl;
    public int isForce;
    public int isUpdate;
}
