/*
 * Collapses a list of OCR results into one entry per recognised field label, keeping for each
 * label the word with the highest average probability. initInvoiceInfoMap fills the shared map,
 * and the two getters then read single fields from it. Before any fill, or for a label never seen,
 * they return an empty string. Repeated fills merge into the same map rather than replacing it.
 */
package com.project.baselibrary.common_pojo;

import com.project.baselibrary.util.BL_StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSalesInvoiceInfoPojo{



    /**
     * Keyed by each bean's word_name, and each value holds the best word seen so far for that
     * label.
     */
    private Map<String,CarSalesInvoiceItemPojo> invoice_info_map=new HashMap<>();

    /**
     * Each bean's average probability decides which word survives, and a bean with no probability
     * counts as 0.0. For example, readings of 0.80 and then 0.95 keep the second word, while 0.95
     * followed by 0.95 keeps the first.
     */
    public void initInvoiceInfoMap(List<CarSalesInvoiceOCRResult.RetBean> retBeanList){

        if(invoice_info_map==null){
            invoice_info_map=new HashMap<>();
        }

        // A null list throws here; an empty list leaves the map unchanged.
        for(int i=0;i<retBeanList.size();i++){

            CarSalesInvoiceOCRResult.RetBean retBean = retBeanList.get(i);

            if(invoice_info_map.containsKey(retBean.getWord_name())){

                // keep the value with the highest recognition probability
                CarSalesInvoiceItemPojo carSalesInvoiceItemPojo = invoice_info_map.get(retBean.getWord_name());
                double average = 0.0d;
                if(retBean.getProbability() != null){
                    average = retBean.getProbability().getAverage();
                }
                // Strictly greater, so on a tie the word recorded first is kept.
                if(average > carSalesInvoiceItemPojo.getItem_probability()){
                    carSalesInvoiceItemPojo.setItem_value(retBean.getWord());
                    carSalesInvoiceItemPojo.setItem_probability(average);
                }
            }else{

                double average = 0.0d;
                if(retBean.getProbability() != null){
                    average = retBean.getProbability().getAverage();
                }

                CarSalesInvoiceItemPojo carSalesInvoiceItemPojo=new CarSalesInvoiceItemPojo(retBean.getWord_name(),retBean.getWord(),average);
                invoice_info_map.put(retBean.getWord_name(),carSalesInvoiceItemPojo);
            }
        }
    }


    /**
     * Returns the value stored under ITEM_KEY_KPR after BL_StringUtil.toValidString, or "" if no
     * bean carried that label.
     */
    public String getInvoicePeopleName() {

        if (invoice_info_map.containsKey(CarSalesInvoiceItemPojo.ITEM_KEY_KPR)) {
            return BL_StringUtil.toValidString(invoice_info_map.get(CarSalesInvoiceItemPojo.ITEM_KEY_KPR).getItem_value());
        }

        return "";
    }

    public String getInvoiceNo() {

        if (invoice_info_map.containsKey(CarSalesInvoiceItemPojo.ITEM_KEY_FPHM)) {
            return BL_StringUtil.toValidString(invoice_info_map.get(CarSalesInvoiceItemPojo.ITEM_KEY_FPHM).getItem_value());
        }

        return "";
    }

    /**
     * Returns the map itself, not a copy, so changes made by a caller show up in later getter
     * calls.
     */
    public Map<String, CarSalesInvoiceItemPojo> getInvoice_info_map() {
        return invoice_info_map;
    }
}
