package com.solvilio.cmbsdk.discovery;

/**
 * The reader models that USB discovery knows, by their USB product ids.
 */
public enum DataManModel {
    DM8050(0x0100),
    DM8600(0x0101),
    DM150(0x0102),
    DM260(0x0103),
    MX1000(0x0200),
    MX1502(0x0201);

    private final int productId;

    DataManModel(int productId) {
        this.productId = productId;
    }

    /** The model with this USB product id, or null for an unknown id. */
    public static DataManModel fromProductId(int productId) {
        for (DataManModel model : values()) {
            if (model.productId == productId) {
                return model;
            }
        }
        return null;
    }
}
