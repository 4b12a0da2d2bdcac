/*
 * Holds a flat set of order-edit values as private fields, with one getter and one setter per
 * field and no other logic. Strings start empty and numbers start at zero; customerType has no
 * initializer, so it also starts at 0. Several values are stored as separate code and name fields,
 * such as provinceCode and provinceName, and no setter keeps such a pair in step. Unlike the types
 * in YyOrderDetailsPojo, this class does not implement Serializable, so Java serialization of an
 * instance fails.
 */
package com.galnovex.baojun.appbasis.network.bean;

/**
 * Every setter is a plain assignment with no check, so null, empty or negative values are stored
 * as given and come back unchanged. For example, after setTel(null), getTel() returns null rather
 * than the empty default.
 */
public class YyOrderEditDetailsPojo {

    private String address = "";
    private String availCar = "";
    private String availCarColor = "";
    private String availCarmile = "";
    private String availCarYear = "";
    private String avocation = "";
    private String brandId = "";
    private String brandName = "";
    private String cardNo = "";
    private String cityCode = "";
    private String cityName = "";
    private String clueLabel = "";
    private String colorId = "";
    private String colorName = "";
    /**
     * Money values use two types here: contractEarnest, financialAllAmount, orderAmount and
     * vehiclePrice are doubles, while insuranceAllAmount is a String. financialAllAmount is a
     * double here but FINANCIAL_ALL_AMOUNT in OrderDetailsCarInfoDtoBean is a String, so copying
     * between them needs a conversion.
     */
    private double contractEarnest = 0;
    /**
     * No initializer, so Java sets it to 0. It is a long here, whereas CUSTOMER_TYPE in
     * OrderDetailsCusInfoPojo is a String.
     */
    private long customerType;
    private String customerName = "";
    private String customerSourse = "";
    private String customerSourseName = "";
    /**
     * The only field written in upper case with an underscore. Its accessors keep that spelling as
     * getDEALER_CODE and setDEALER_CODE, unlike the camelCase accessors of every other field.
     */
    private String DEALER_CODE = "";
    /**
     * Two separate delivery values: deliveringDate is a long with 0 as its unset value, and
     * deliveryDate on the next line is a String. Neither setter touches the other field.
     */
    private long deliveringDate = 0;
    private String deliveryDate = "";
    private String districtCode = "";
    private String districtName = "";
    private String familyCon = "";
    private double financialAllAmount = 0;
    private String id = "";
    private String insuranceAllAmount = "";
    private String intentPackageId = "";
    private String intentPackageName = "";
    private String modelId = "";
    private String modelName = "";
    private String openIdName = "";
    private double orderAmount = 0;
    /**
     * payMode and vehiclePurpose are ints whose default 0 cannot be told apart from a value
     * explicitly set to 0. Their setters accept any int, negatives included.
     */
    private int payMode = 0;
    private String postName = "";
    private String provinceCode = "";
    private String provinceName = "";
    private String remark = "";
    private String seriesId = "";
    private String seriesName = "";
    private String showPoint = "";
    private String tel = "";
    private String upholsterPartSum = "";
    private double vehiclePrice = 0;
    private int vehiclePurpose = 0;

    //证件类型
    private String certificateType = "";
    //证件名称
    private String certificateName = "";

    //二次引入
    private String entryType = "";
    //二次引入证件省份编号
    private String proviceInCard = "";
    //二次引入证件省份名称
    private String proviceInCardName = "";
    //二次引入证件市编号
    private String cityInCard = "";
    //二次引入证件市名称
    private String cityInCardName = "";
    //二次引入证件县编号
    private String countryInCard = "";
    //二次引入证件县名称
    private String countryInCardName = "";
    //二次引入证件地址
    private String addrInCard = "";


    /**
     * entryType and the seven InCard fields below it are independent Strings. Filling
     * proviceInCard does not fill proviceInCardName, and none of them is linked to provinceCode,
     * cityCode, districtCode or address.
     */
    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    public String getProviceInCard() {
        return proviceInCard;
    }

    public void setProviceInCard(String proviceInCard) {
        this.proviceInCard = proviceInCard;
    }

    public String getProviceInCardName() {
        return proviceInCardName;
    }

    public void setProviceInCardName(String proviceInCardName) {
        this.proviceInCardName = proviceInCardName;
    }

    public String getCityInCard() {
        return cityInCard;
    }

    public void setCityInCard(String cityInCard) {
        this.cityInCard = cityInCard;
    }

    public String getCityInCardName() {
        return cityInCardName;
    }

    public void setCityInCardName(String cityInCardName) {
        this.cityInCardName = cityInCardName;
    }

    public String getCountryInCard() {
        return countryInCard;
    }

    public void setCountryInCard(String countryInCard) {
        this.countryInCard = countryInCard;
    }

    public String getCountryInCardName() {
        return countryInCardName;
    }

    public void setCountryInCardName(String countryInCardName) {
        this.countryInCardName = countryInCardName;
    }

    public String getAddrInCard() {
        return addrInCard;
    }

    public void setAddrInCard(String addrInCard) {
        this.addrInCard = addrInCard;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    /**
     * Returns the long as stored; a value never set reads as 0.
     */
    public long getCustomerType() {
        return customerType;
    }

    public void setCustomerType(long customerType) {
        this.customerType = customerType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvailCar() {
        return availCar;
    }

    public void setAvailCar(String availCar) {
        this.availCar = availCar;
    }

    public String getAvailCarColor() {
        return availCarColor;
    }

    public void setAvailCarColor(String availCarColor) {
        this.availCarColor = availCarColor;
    }

    public String getAvailCarmile() {
        return availCarmile;
    }

    public void setAvailCarmile(String availCarmile) {
        this.availCarmile = availCarmile;
    }

    public String getAvailCarYear() {
        return availCarYear;
    }

    public void setAvailCarYear(String availCarYear) {
        this.availCarYear = availCarYear;
    }

    public String getAvocation() {
        return avocation;
    }

    public void setAvocation(String avocation) {
        this.avocation = avocation;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Changes only cityName. cityCode keeps its old value, so a caller switching cities calls
     * setCityCode as well; the province and district pairs work the same way.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getClueLabel() {
        return clueLabel;
    }

    public void setClueLabel(String clueLabel) {
        this.clueLabel = clueLabel;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public double getContractEarnest() {
        return contractEarnest;
    }

    /**
     * Stores the double exactly as passed. A value such as 0.1 + 0.2 is held in binary floating
     * point and may not equal 0.3, which matters if amounts are compared for equality.
     */
    public void setContractEarnest(double contractEarnest) {
        this.contractEarnest = contractEarnest;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSourse() {
        return customerSourse;
    }

    public void setCustomerSourse(String customerSourse) {
        this.customerSourse = customerSourse;
    }

    public String getCustomerSourseName() {
        return customerSourseName;
    }

    public void setCustomerSourseName(String customerSourseName) {
        this.customerSourseName = customerSourseName;
    }

    public String getDEALER_CODE() {
        return DEALER_CODE;
    }

    public void setDEALER_CODE(String DEALER_CODE) {
        this.DEALER_CODE = DEALER_CODE;
    }

    public long getDeliveringDate() {
        return deliveringDate;
    }

    /**
     * Changes only the long; deliveryDate stays as it was.
     */
    public void setDeliveringDate(long deliveringDate) {
        this.deliveringDate = deliveringDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getFamilyCon() {
        return familyCon;
    }

    public void setFamilyCon(String familyCon) {
        this.familyCon = familyCon;
    }

    public double getFinancialAllAmount() {
        return financialAllAmount;
    }

    /**
     * Same floating-point rule as setContractEarnest. Values read from the String-typed
     * FINANCIAL_ALL_AMOUNT of the car bean must be parsed before they can be passed here.
     */
    public void setFinancialAllAmount(double financialAllAmount) {
        this.financialAllAmount = financialAllAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsuranceAllAmount() {
        return insuranceAllAmount;
    }

    public void setInsuranceAllAmount(String insuranceAllAmount) {
        this.insuranceAllAmount = insuranceAllAmount;
    }

    public String getIntentPackageId() {
        return intentPackageId;
    }

    public void setIntentPackageId(String intentPackageId) {
        this.intentPackageId = intentPackageId;
    }

    public String getIntentPackageName() {
        return intentPackageName;
    }

    public void setIntentPackageName(String intentPackageName) {
        this.intentPackageName = intentPackageName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOpenIdName() {
        return openIdName;
    }

    public void setOpenIdName(String openIdName) {
        this.openIdName = openIdName;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getShowPoint() {
        return showPoint;
    }

    public void setShowPoint(String showPoint) {
        this.showPoint = showPoint;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUpholsterPartSum() {
        return upholsterPartSum;
    }

    public void setUpholsterPartSum(String upholsterPartSum) {
        this.upholsterPartSum = upholsterPartSum;
    }

    public double getVehiclePrice() {
        return vehiclePrice;
    }

    /**
     * Takes any double, including negative values; nothing checks it against orderAmount or
     * contractEarnest.
     */
    public void setVehiclePrice(double vehiclePrice) {
        this.vehiclePrice = vehiclePrice;
    }

    public int getVehiclePurpose() {
        return vehiclePurpose;
    }

    /**
     * Last setter. Like setPayMode, it stores any int without a range check.
     */
    public void setVehiclePurpose(int vehiclePurpose) {
        this.vehiclePurpose = vehiclePurpose;
    }

}
