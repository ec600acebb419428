/*
 * Holds the outcome of the cover material request: success true with the list set, or false with a
 * message. Fields that are never set stay null and false, so a fresh event reads as a failure.
 */
package com.leon.test.event;

import com.leon.test.model.Material;

import java.util.List;

/**
 * Result of the cover material request: the list on success, otherwise a message.
 */
public class MaterialEvent {
    private List<Material> list;
    private boolean success;
    private String message;

    public List<Material> getList() {
        return list;
    }

    public void setList(List<Material> list) {
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
