// Stand-in for me.dm7 barcodescanner (zbar): the kind of a scanned code (zbar symbol id and name).
package me.dm7.barcodescanner.zbar;

public class BarcodeFormat {
    public static final BarcodeFormat QRCODE = new BarcodeFormat(64, "QRCODE");

    private final int id;
    private final String name;

    public BarcodeFormat(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
