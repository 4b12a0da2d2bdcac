/*
 * Keeps an ordered, serializable list of chosen consultant records, with add, three kinds of
 * removal, and joins of names or employee numbers into comma-separated strings. getConsultantList
 * returns the field itself, so a caller that edits that list changes this object's contents.
 */
package com.project.baselibrary.common_pojo;

import com.project.baselibrary.network.netpojo.ConsultantAllBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 页面初始化传值以及返回值都用这个列表来保存所选顾问
 */
public class ConsultantMultiplePojo implements Serializable{
    private ArrayList<ConsultantAllBean> consultant_list = new ArrayList<>();

    public void addConsultant(ConsultantAllBean bean){
        consultant_list.add(bean);
    }

    /**
     * Removes every entry whose employee number equals the argument, not just the first match.
     * Removing through the iterator lets the list shrink mid-loop without a
     * ConcurrentModificationException. An entry with a null employee number throws
     * NullPointerException.
     */
    public void removeConsultantByNo(String employee_no){
        Iterator<ConsultantAllBean> iterator = consultant_list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getEMPLOYEE_NO().equals(employee_no)) {
                iterator.remove();
            }
        }
    }

    public void removeConsultantByIndex(int index){
        // Throws IndexOutOfBoundsException unless 0 <= index < size.
        consultant_list.remove(index);
    }

    public void removeConsultant(ConsultantAllBean bean){
        // Drops only the first entry equal to bean by equals; nothing happens when none matches.
        consultant_list.remove(bean);
    }

    public void clearConsultant(){
        consultant_list.clear();
    }

    public int getConsultantCount(){
        if (consultant_list == null) {
            return 0;
        }

        return consultant_list.size();
    }

    public String getConsultantNames(){
        StringBuilder string_builder = new StringBuilder("");

        // Each name is appended with a trailing comma, and the return line cuts the last
        // character. For names A and B the builder holds "A,B," and the result is "A,B"; an empty
        // list yields "".
        for (int i = 0 ; i < consultant_list.size() ; i++) {
            string_builder.append(consultant_list.get(i).getEMPLOYEE_NAME() + ",");
        }

        return string_builder.length() == 0 ? "" : string_builder.substring(0, string_builder.length() - 1);
    }

    public String getConsultantIds(){
        StringBuilder string_builder = new StringBuilder("");

        // Same join as getConsultantNames, but over employee numbers.
        for (int i = 0 ; i < consultant_list.size() ; i++) {
            string_builder.append(consultant_list.get(i).getEMPLOYEE_NO() + ",");
        }

        return string_builder.length() == 0 ? "" : string_builder.substring(0, string_builder.length() - 1);
    }

    public ArrayList<ConsultantAllBean> getConsultantList(){
        return consultant_list;
    }

}
