// Stand-in for QuickBlox's QBUser (com.quickblox.users.model): a QuickBlox user; the id is given by sign-up.
package com.quickblox.users.model;

import com.quickblox.core.helper.StringifyArrayList;

import java.io.Serializable;

public class QBUser implements Serializable {

    private Integer id;
    private String login;
    private String password;
    private String fullName;
    private String phone;
    private String website;
    private StringifyArrayList<String> tags;

    public QBUser() {
    }

    public QBUser(QBUser other) {
        id = other.id;
        login = other.login;
        password = other.password;
        fullName = other.fullName;
        phone = other.phone;
        website = other.website;
        tags = other.tags == null ? null : new StringifyArrayList<>(other.tags);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Phone and website can be set but not read back in this stub, unlike QuickBlox's QBUser,
     * which has getPhone and getWebsite.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public StringifyArrayList<String> getTags() {
        return tags;
    }

    public void setTags(StringifyArrayList<String> tags) {
        this.tags = tags;
    }
}
