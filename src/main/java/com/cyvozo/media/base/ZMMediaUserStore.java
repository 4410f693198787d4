/*
 * Process-wide list of ZMMediaUser objects behind a lazily created singleton; addUser skips users
 * already present, and users are removed singly, by mobile number or all at once.
 */
package com.cyvozo.media.base;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ZMMediaUserStore {

    private static volatile ZMMediaUserStore instance;

    private ArrayList<ZMMediaUser> users = new ArrayList<>();

    private ZMMediaUserStore() {
        Dog.i("ZMMediaUserStore init");
    }

    public void clearUsers() {
        Dog.i("ZMMediaUserStore clearUsers when size->" + users.size());
        users.clear();
    }

    public void addUser(ZMMediaUser user) {
        Dog.i("ZMMediaUserStore ready to add user->" + user);
        // contains relies on ZMMediaUser.equals, so that method decides which users count as
        // duplicates.
        if (!users.contains(user)) {
            users.add(user);
            Dog.i("ZMMediaUserStore add it ");
        }
    }

    public void removeUser(ZMMediaUser user) {
        if(user != null){
            Dog.i("ZMMediaUserStore removeUser user " + user);
            users.remove(user);
        }
    }

    /**
     * Removes every user whose mobile equals the argument, using the iterator so the list can
     * shrink mid-loop without ConcurrentModificationException; a null or empty mobile removes
     * nothing.
     */
    public void removeUserByMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            Iterator<ZMMediaUser> iterator = users.iterator();
            while (iterator.hasNext()) {
                ZMMediaUser user = iterator.next();
                if (mobile.equals(user.getMobile())) {
                    Dog.i("ZMMediaUserStore removeUser next user " + user);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter the store itself.
     */
    public ArrayList<ZMMediaUser> getUsers() {
        return users;
    }

    public static ZMMediaUserStore getInstance() {
        if (instance == null) {
            synchronized (ZMMediaUserStore.class) {
                if (instance == null) {
                    instance = new ZMMediaUserStore();
                }
            }
        }
        return instance;
    }

}
