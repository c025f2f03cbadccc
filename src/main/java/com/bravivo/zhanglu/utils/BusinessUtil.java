package com.bravivo.zhanglu.utils;

/**
 * @describe 业务判断工具类
 */
public class BusinessUtil {

    /**
     * 两客一危车辆的运输类型 TransType 为 "2" 时是危化品车，其余为营运客车
     */
    public static boolean isDangerCar(String transType) {
        return "2".equals(transType);
    }
}
