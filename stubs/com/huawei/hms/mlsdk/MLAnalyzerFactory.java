package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

/** Stand-in for Huawei ML Kit's MLAnalyzerFactory: hands out the segmentation analyzer. */
public final class MLAnalyzerFactory {
    public static final MLAnalyzerFactory instance = new MLAnalyzerFactory();

    public static MLAnalyzerFactory getInstance() {
        return instance;
    }

    public MLImageSegmentationAnalyzer getImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        return new MLImageSegmentationAnalyzer(setting);
    }
}
