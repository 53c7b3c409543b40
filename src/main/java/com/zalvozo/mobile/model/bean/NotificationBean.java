package com.zalvozo.mobile.model.bean;

/**
 * One notification. message_template holds %o% for the operator's name and %n% for the object's
 * name; object_type is "image" or "user". created_at is a Unix time in seconds.
 */
public class NotificationBean {

    /**
     * id : 9
     * message_template : %o% liked your photo %n%
     * operator_id : 2
     * operator_name : bob
     * object_type : image
     * object_id : 12
     * object_name : Red sky
     * is_read : 0
     * created_at : 1546300800
     */

    private long id;
    private String message_template;
    private long operator_id;
    private String operator_name;
    private String object_type;
    private long object_id;
    private String object_name;
    private int is_read;
    private long created_at;

    public long getId() {
        return id;
    }

    public String getMessage_template() {
        return message_template;
    }

    public long getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public String getObject_type() {
        return object_type;
    }

    public long getObject_id() {
        return object_id;
    }

    public String getObject_name() {
        return object_name;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public long getCreated_at() {
        return created_at;
    }
}
