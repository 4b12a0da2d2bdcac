/*
 * Models one field recognized on a car sales invoice. RetBean pairs the field's name with its
 * recognized text and a ProbabilityBean, whose average score between 0 and 1 gives the recognition
 * confidence. Both classes expose getters only, with no setters.
 */
package com.project.baselibrary.common_pojo;

/**
 * 购车发票文字识别结果
 */
public class CarSalesInvoiceOCRResult {

    /**
     * 识别出的一个字段：字段名（word_name）、识别出的文字（word）与识别置信度（probability）
     */
    public static class RetBean {

        private String word_name;
        private String word;
        private ProbabilityBean probability;

        public String getWord_name() {
            return word_name;
        }

        public String getWord() {
            return word;
        }

        public ProbabilityBean getProbability() {
            return probability;
        }
    }

    /**
     * 识别置信度
     */
    public static class ProbabilityBean {

        /**
         * 各字符置信度的平均值（0-1）
         */
        private double average;

        public double getAverage() {
            return average;
        }
    }
}
