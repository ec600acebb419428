/*
 * Read-only holder for the material reply: code and msg describe the outcome, and data holds the
 * offered covers.
 */
package com.leon.test.result;

import com.leon.test.model.Material;

import java.util.List;

/**
 * Response of api/diary/material: {"code":0,"msg":"ok","data":[Material...]}.
 */
public class MaterialResult {
    private int code;
    private String msg;
    private List<Material> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Material> getData() {
        return data;
    }
}
