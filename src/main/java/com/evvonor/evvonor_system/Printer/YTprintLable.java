/*
 * Builds shipping labels for a printer object and prints them, one shipment per call. Lable and
 * LableTrancking take a shipment by index from the static response models in DataUse and draw it
 * with the printer's own text, barcode and line calls. The methods that take a PrinterLabelModel
 * instead turn almost every text into a bitmap with textAsBitmap and place it with drawGraphic.
 * newLabel draws only constant text. Every printing method follows the same order: pageSetup with
 * a fixed page size, then a run of draw calls at fixed positions, then one print call at the end.
 */
package com.evvonor.evvonor_system.Printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.qr.printer.Printer;
import com.evvonor.evvonor_system.API.ApiModel.DataParcelArriveWarehouseModel;
import com.evvonor.evvonor_system.API.DataUse.DataUse;
import com.evvonor.evvonor_system.API.ResponeModel.CarrierWaybillModel;
import com.evvonor.evvonor_system.Custom.AppUtil;
import com.evvonor.evvonor_system.Model.Authentication.LoginModel;
import com.evvonor.evvonor_system.Model.PrinterLabel.PrinterLabelModel;
import com.evvonor.evvonor_system.R;

/**
 * Holds only static methods and no fields, so nothing carries over from one printed label to the
 * next.
 */
public class YTprintLable {
    /**
     * Reads entry position of the waybill list held in DataUse.getNewJobResponeModel, so the
     * caller must pass an index valid for that list; List.get throws IndexOutOfBoundsException
     * otherwise. The payment method, both countries, the commodity, both addresses and the remark
     * are dereferenced directly, so each must be present in the model.
     */
    public static void Lable(Context context, Printer printer, int position)
    {
        // Fetches the one shipment every section of this page describes; all later values are
        // copied out of it before any drawing starts.
        CarrierWaybillModel DataLables= DataUse.getNewJobResponeModel.getPayload().getWaybill().getData().get(position);
        String pickup_date = DataLables.getPickup_date();
        // The COD text is built only when the shipment status equals 3, joining the value and
        // currency code after "COD : ". Any other status gives an empty string, so the COD row is
        // still drawn but prints nothing.
        String cod = DataLables.getShipment_status()==3 ? "COD : "+DataLables.getCod_value()+" "+DataLables.getCod_value_currency_code() : "";
        double total_weight = DataLables.getChargable_weight();
        double total_freight = DataLables.getPrice();
        String payment_method = DataLables.getPayment_method().getPayment_method_name();
        String shipper_name = DataLables.getSender_name();
        String shipper_tel = DataLables.getSender_phone();
        String shipper_address = DataLables.getSender_pickup_address();
        String consignee_name = DataLables.getReceiver_name();
        String consignee_tel = DataLables.getReceiver_phone();
        String consignee_address = DataLables.getReceiver_delivery_address();
        String code = DataLables.getWaybill_tracking_number();
        String sending_label = DataLables.getSender_country().getCountry_name() +" - "+DataLables.getReceiver_country().getCountry_name();
        String product = DataLables.getCommodity().getCommodity_name();
        // Splits the consignee address for the larger top section at 37 characters. A 50-character
        // address puts characters 0 to 36 on the first row and 37 to 49 on the second, which is
        // drawn indented at x 120. Addresses of 37 characters or fewer leave the second row empty,
        // and anything past 74 characters stays uncut on the second row.
        String consignee_address_s = consignee_address.length()>37 ? consignee_address.substring(0, 37) : consignee_address;
        String consignee_address_s2 = consignee_address.length()>37 ? consignee_address.substring(37) : "";
        // The shipper address gets the same 37-character split for its two rows in the top
        // section.
        String shipper_address_s = shipper_address.length()>37 ? shipper_address.substring(0, 37) : shipper_address;
        String shipper_address_s2 = shipper_address.length()>37 ? shipper_address.substring(37) : "";

        // The Java literal "\\r\\n" is the four characters backslash, r, backslash, n, so this
        // strips escaped line-break text from the remark rather than real line breaks.
        String remark = DataLables.getRemark_description().replace("\\r\\n", "");

        // logo images
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.printing_logo);
        Bitmap icon_image = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_no_text);
        // Scales the wide logo to 250 by 80 and the icon to 100 by 100. The drawGraphic calls pass
        // these bitmaps' own width and height, so changing the scale here changes the printed size
        // directly.
        image = Bitmap.createScaledBitmap(image, 250, 80, true);
        icon_image = Bitmap.createScaledBitmap(icon_image, 100, 100, true);

        // One page holds three sections: the mailing label at the top (y 40 to 620), the sign
        // label from y 670 and the goods label from y 960 to 1290.
        printer.pageSetup(586,1400);

        // Puts the header title at the top left and the scaled icon at x 480 in the top right
        // corner of the mailing section.
        printer.drawText(0, 40, "CL AIR EXPRESS COURIER SERVICE", 3, 0, 1, false, true);
        printer.drawGraphic(480, 0, icon_image.getWidth(), icon_image.getHeight(), icon_image);
        // The barcode and the readable tracking number under it at y 160 use the same code string;
        // the same string feeds the barcode in all three sections.
        printer.drawBarCode(300,100,code+"",1,0,2,50);
        printer.drawText(340,160,code+"", 2,0,1,false,false);
        // Shifts the route text one unit left per character, so longer route text starts further
        // left; a 13-character route label starts at x 327.
        printer.drawText(340-sending_label.length(),190,sending_label+"", 2,0,1,false,false);

        // The left column of the mailing section steps down 30 units per row, from y 110 for the
        // date to y 530 for the remark.
        printer.drawText(0,110,"Date : "+pickup_date, 2,0,0,false,false);
        printer.drawText(0,140,cod, 2,0,0,false,false);
        printer.drawText(0,170,"Total weight : "+total_weight+" Kg", 2,0,0,false,false);
        printer.drawText(0,200,"Total freight : "+total_freight+" USD", 2,0,0,false,false);
        printer.drawText(0,230,"Payment : "+payment_method, 2,0,0,false,false);
        printer.drawText(0,260,"Shipper : "+shipper_name, 2,0,0,false,false);
        printer.drawText(0,290,"Contact : "+shipper_tel, 2,0,0,false,false);
        printer.drawText(0,320,"Address : "+shipper_address_s, 2,0,0,false,false);
        // Continuation row for the shipper address, indented to x 120 so it lines up under the
        // text after "Address : ".
        printer.drawText(120,350,""+shipper_address_s2, 2,0,0,false,false);

        // Consignee rows continue the same 30-unit rhythm, with the postal code between the
        // contact and the split address.
        printer.drawText(0,380,"Consignee : "+consignee_name, 2,0,0,false,false);
        printer.drawText(0,410,"Contact : "+consignee_tel, 2,0,0,false,false);
        printer.drawText(0,440,"Dest. Zip Code : "+DataLables.getReceiver_postal_code(), 2,0,0,false,false);
        printer.drawText(0,470,"Address : "+consignee_address_s, 2,0,0,false,false);
        printer.drawText(120,500,""+consignee_address_s2, 2,0,0,false,false);
        printer.drawText(0,530,"Remark : "+(remark != null? remark:""), 2,0,0,false,false);
        printer.drawText(400,590,"Mailing Label", 2,0,0,false,false);
        // Terms text at the smaller size closes the mailing section just above the sign label's
        // logo at y 670.
        printer.drawText(20,620,"I have read and agreed with CL AIR EXPRESS Terms and Conditions.", 1,0,0,false,false);

        // Sign label section: the scaled logo on the left at y 670 with the barcode beside it at x
        // 300 and the number below at y 730.
        printer.drawGraphic(0, 670, image.getWidth(), image.getHeight(), image);
        printer.drawBarCode(300,670,code+"",1,0,2,50);
        printer.drawText(340,730,code+"", 2,0,1,false,false);
        // The smaller sections step 20 units per row. Shipper and consignee fill the left column,
        // while the date, COD, weight, freight, product and payment rows sit in a right column at
        // x 320.
        printer.drawText(0,760,"Shipper : "+shipper_name, 1,0,0,false,false);
        printer.drawText(0,780,"Contact : "+shipper_tel, 1,0,0,false,false);
        // The smaller size-1 sections wrap the address at 26 characters per row, not 37. Rows
        // start at indexes 0, 26 and 52. Shorter addresses leave the later rows empty.
        printer.drawText(0,800,"Address : "+shipper_address.substring(0, Math.min(26, shipper_address.length())), 1,0,0,false,false);
        printer.drawText(70,820,""+(shipper_address.length()>26? shipper_address.substring(26, Math.min(52, shipper_address.length())):""), 1,0,0,false,false);
        printer.drawText(70,840,""+(shipper_address.length()>52? shipper_address.substring(52):""), 1,0,0,false,false);
        printer.drawText(0,860,"Consignee : "+consignee_name, 1,0,0,false,false);
        printer.drawText(0,880,"Contact : "+consignee_tel, 1,0,0,false,false);
        // In the smaller sections the consignee address is printed as one row, while the shipper
        // address above is wrapped into three rows of 26 characters.
        printer.drawText(0,900,"Address : "+consignee_address, 1,0,0,false,false);
        printer.drawText(0,920,"Dest. Zip Code : "+DataLables.getReceiver_postal_code(), 1,0,0,false,false);

        // The right column starts at y 780, one row below the left column's first row at 760, so
        // the date sits beside the shipper's contact row.
        printer.drawText(320,780,"Date : "+pickup_date, 1,0,0,false,false);
        printer.drawText(320,800,cod, 1,0,0,false,false);
        printer.drawText(320,820,"Total weight : "+total_weight+" Kg", 1,0,0,false,false);
        printer.drawText(320,840,"Total freight : "+total_freight+" USD", 1,0,0,false,false);
        printer.drawText(320,860,"Product : "+product, 1,0,0,false,false);
        printer.drawText(320,880,"Payment : "+payment_method, 1,0,0,false,false);
        printer.drawText(460,940,"Sign Label", 1,0,0,false,false);

        // The divider at x 300 runs from y 780 to 890, between the left and right columns of the
        // sign label. The goods label repeats it 310 units lower.
        printer.drawLine(1,300,780,300,890,true);

        // Goods label section: the same layout as the sign label, with the logo and barcode 300
        // units lower and the text rows 310 units lower (760 becomes 1070).
        printer.drawGraphic(0, 960, image.getWidth(), image.getHeight(), image);
        printer.drawBarCode(300,970,code+"",1,0,2,50);
        printer.drawText(340,1030,code+"", 2,0,1,false,false);
        printer.drawText(0,1070,"Shipper : "+shipper_name, 1,0,0,false,false);
        printer.drawText(0,1090,"Contact : "+shipper_tel, 1,0,0,false,false);
        printer.drawText(0,1110,"Address : "+shipper_address.substring(0, Math.min(26, shipper_address.length())), 1,0,0,false,false);
        printer.drawText(70,1130,""+(shipper_address.length()>26? shipper_address.substring(26, Math.min(52, shipper_address.length())):""), 1,0,0,false,false);
        printer.drawText(70,1150,""+(shipper_address.length()>52? shipper_address.substring(52):""), 1,0,0,false,false);
        printer.drawText(0,1170,"Consignee : "+consignee_name, 1,0,0,false,false);
        printer.drawText(0,1190,"Contact : "+consignee_tel, 1,0,0,false,false);
        printer.drawText(0,1210,"Address : "+consignee_address, 1,0,0,false,false);
        printer.drawText(0,1230,"Dest. Zip Code : "+DataLables.getReceiver_postal_code(), 1,0,0,false,false);

        printer.drawText(320,1090,"Date : "+pickup_date, 1,0,0,false,false);
        printer.drawText(320,1110,cod, 1,0,0,false,false);
        printer.drawText(320,1130,"Total weight : "+total_weight+" Kg", 1,0,0,false,false);
        printer.drawText(320,1150,"Total freight : "+total_freight+" USD", 1,0,0,false,false);
        printer.drawText(320,1170,"Product : "+product, 1,0,0,false,false);
        printer.drawText(320,1190,"Payment : "+payment_method, 1,0,0,false,false);
        printer.drawText(460,1270,"Goods label", 1,0,0,false,false);

        printer.drawLine(1,300,1090,300,1200,true);
        // The terms line repeats at y 1290 at the foot of the goods label.
        printer.drawText(20,1290,"I have read and agreed with CL AIR EXPRESS Terms and Conditions.", 1,0,0,false,false);

        // Prints the whole composed page, so every draw call for this label has to come before it.
        printer.print(0,1);

    }

    /**
     * Draws the same three-section layout as Lable for entry position of
     * DataUse.findTrackingNumberModels. Here the code is the local tracking number, no logo or
     * header title is drawn, and most text fields are replaced with "" or " " when null before
     * drawing. The commodity must still be present, and so must the receiver country whenever a
     * sender country is set.
     */
    public static void LableTrancking(Context context, Printer printer, int position)
    {
        DataParcelArriveWarehouseModel DataLables = DataUse.findTrackingNumberModels.getPayload().getWaybill().getData().get(position);
        String pickup_date = DataLables.getPickup_date()==null? "":DataLables.getPickup_date();
        // As in Lable, the COD text is built only for shipment status 3 and is otherwise empty.
        String cod = DataLables.getShipment_status()==3 ? "COD : "+DataLables.getCod_value()+" "+DataLables.getCod_value_currency_code() : "";
        double total_weight = DataLables.getChargable_weight();
        double total_freight = DataLables.getPrice();
        // A missing payment method becomes a single space, so the "Payment : " rows still print
        // their label.
        String payment_method = DataLables.getPayment_method()==null? " ":DataLables.getPayment_method().getPayment_method_name();
        String shipper_name = DataLables.getSender_name()==null? "":DataLables.getSender_name();
        String shipper_tel = DataLables.getSender_phone()==null? "":DataLables.getSender_phone();
        String shipper_address = DataLables.getSender_pickup_address()==null? "":DataLables.getSender_pickup_address();
        String consignee_name = DataLables.getReceiver_name()==null? "":DataLables.getReceiver_name();
        String consignee_tel = DataLables.getReceiver_phone()==null? "":DataLables.getReceiver_phone();
        String consignee_address = DataLables.getReceiver_delivery_address()==null? "":DataLables.getReceiver_delivery_address();
        // The local tracking number is not defaulted. Concatenating it with "" at each use turns a
        // null into the text "null" by Java string rules.
        String code = DataLables.getLocal_tracking_number();
        // Only the sender country is checked. When it is present, the receiver country is read
        // directly; when it is missing, the whole route text is a single space.
        String sending_label = DataLables.getSender_country()==null? " ":DataLables.getSender_country().getCountry_name() +" - "+DataLables.getReceiver_country().getCountry_name();

        // A missing remark becomes a single space; otherwise escaped line-break text is stripped
        // as in Lable.
        String remark = DataLables.getRemark_description()==null? " ": DataLables.getRemark_description().replace("\\r\\n", "");
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.printing_logo);
        Bitmap icon_image = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_no_text);
        icon_image = Bitmap.createScaledBitmap(icon_image, 100, 100, true);

        // Uses the same page size and section positions as Lable, so the two layouts can be
        // compared line by line.
        printer.pageSetup(586,1400);

        printer.drawBarCode(300,100,code+"",1,0,2,50);
        // The number under the barcode is drawn with 3 as its third argument here, where Lable
        // passes 2.
        printer.drawText(340,160,code+"", 3,0,1,false,false);
        // With a missing sender country the route text is one space, so its x is 340 - 1 = 339.
        printer.drawText(340-sending_label.length(),190,sending_label+"", 2,0,1,false,false);

        printer.drawText(0,110,"Date : "+(pickup_date==null? "":pickup_date), 2,0,0,false,false);
        printer.drawText(0,140,cod, 2,0,0,false,false);
        printer.drawText(0,170,"Total weight : "+total_weight+" Kg", 2,0,0,false,false);
        printer.drawText(0,200,"Total freight : "+total_freight+" USD", 2,0,0,false,false);
        printer.drawText(0,230,"Payment : "+payment_method, 2,0,0,false,false);
        printer.drawText(0,260,"Shipper : "+(shipper_name==null? "":shipper_name), 2,0,0,false,false);
        printer.drawText(0,290,"Contact : "+(shipper_tel==null? "":shipper_tel), 2,0,0,false,false);
        // The shipper address gets the same 37-character, two-row split as Lable, computed inline;
        // a 45-character address puts characters 37 to 44 on the indented row at y 350.
        printer.drawText(0,320,"Address : "+(shipper_address==null? "":
                shipper_address.length()>37 ? shipper_address.substring(0, 37) : shipper_address), 2,0,0,false,false);
        printer.drawText(120,350,""+(shipper_address==null? "":
                shipper_address.length()>37 ? shipper_address.substring(37) : ""), 2,0,0,false,false);

        printer.drawText(0,380,"Consignee : "+(consignee_name==null? "":consignee_name), 2,0,0,false,false);
        printer.drawText(0,410,"Contact : "+(consignee_tel==null? "":consignee_tel), 2,0,0,false,false);
        printer.drawText(0,440,"Dest. Zip Code : "+(DataLables.getReceiver_postal_code()==null? "":DataLables.getReceiver_postal_code()), 2,0,0,false,false);
        // The consignee address gets the 37-character split as well, with its remainder on the
        // indented row at y 500.
        printer.drawText(0,470,"Address : "+(consignee_address==null? "":
                consignee_address.length()>37? consignee_address.substring(0, 37):consignee_address), 2,0,0,false,false);
        printer.drawText(120,500,""+(consignee_address==null? "":
                consignee_address==null||consignee_address.length()>37? DataLables.getReceiver_delivery_address().substring(37):""), 2,0,0,false,false);
        printer.drawText(0,530,"Remark : "+(remark != null? remark:""), 2,0,0,false,false);
        printer.drawText(400,590,"Mailing Label", 2,0,0,false,false);
        printer.drawText(20,620,"I have read and agreed with CL AIR EXPRESS Terms and Conditions.", 1,0,0,false,false);

        printer.drawBarCode(300,670,code+"",1,0,2,50);
        printer.drawText(340,730,code+"", 3,0,1,false,false);
        // Sign label section: same rows and columns as Lable's, without the logo. The barcode
        // stays at x 300, y 670.
        printer.drawText(0,760,"Shipper : "+(shipper_name==null? "":shipper_name), 1,0,0,false,false);
        printer.drawText(0,780,"Contact : "+(shipper_tel==null? "":shipper_tel), 1,0,0,false,false);
        // When a sender address exists, this row takes up to its first 26 characters.
        printer.drawText(0,800,"Address : "+(DataLables.getSender_pickup_address()==null? " ":shipper_address.substring(0, Math.min(26, shipper_address.length()))), 1,0,0,false,false);
        // Second address row: characters 26 to 51 when the address is longer than 26. A
        // 30-character address gives characters 26 to 29 here, and the third row stays empty.
        printer.drawText(70,820,""+(shipper_address==null || shipper_address.length()<=26? "":shipper_address.substring(26, Math.min(52, shipper_address.length()))), 1,0,0,false,false);
        printer.drawText(70,840,""+(shipper_address==null || shipper_address.length()<=52? "":shipper_address.substring(52)), 1,0,0,false,false);
        printer.drawText(0,860,"Consignee : "+(consignee_name==null? "":consignee_name), 1,0,0,false,false);
        printer.drawText(0,880,"Contact : "+ (consignee_tel==null? "":consignee_tel), 1,0,0,false,false);
        // The consignee address prints whole on one row in the smaller sections, as in Lable.
        printer.drawText(0,900,"Address : "+(consignee_address==null? "":consignee_address), 1,0,0,false,false);
        printer.drawText(0,920,"Dest. Zip Code : "+(DataLables.getReceiver_postal_code()==null? "":DataLables.getReceiver_postal_code()), 1,0,0,false,false);

        printer.drawText(320,780,"Date : "+DataLables.getPickup_date(), 1,0,0,false,false);
        printer.drawText(320,800,cod, 1,0,0,false,false);
        printer.drawText(320,820,"Total weight : "+total_weight+" Kg", 1,0,0,false,false);
        printer.drawText(320,840,"Total freight : "+total_freight+" USD", 1,0,0,false,false);
        // The commodity is read without a null check, so a shipment with no commodity cannot reach
        // the print call below.
        printer.drawText(320,860,"Product : "+DataLables.getCommodity().getCommodity_name(), 1,0,0,false,false);
        printer.drawText(320,880,"Payment : "+(DataLables.getPayment_method()==null? "":payment_method), 1,0,0,false,false);
        printer.drawText(460,940,"Sign Label", 1,0,0,false,false);

        // The column divider at x 300 spans y 780 to 890, matching Lable's sign section.
        printer.drawLine(1,300,780,300,890,true);

        // Goods label section: the barcode at y 970 and the text rows shifted 310 below the sign
        // section's rows.
        printer.drawBarCode(300,970,code+"",1,0,2,50);
        printer.drawText(340,1030,code+"", 3,0,1,false,false);
        printer.drawText(0,1070,"Shipper : "+(shipper_name==null? "":shipper_name), 1,0,0,false,false);
        printer.drawText(0,1090,"Contact : "+(shipper_tel==null? "":shipper_tel), 1,0,0,false,false);
        // The first goods-label address row uses the same 26-character cut as the sign section,
        // from the defaulted shipper_address.
        printer.drawText(0,1110,"Address : "+(DataLables.getSender_pickup_address()==null? "":shipper_address.substring(0, Math.min(26, shipper_address.length()))), 1,0,0,false,false);
        printer.drawText(70,1130,""+(shipper_address==null || shipper_address.length()<=26? "":shipper_address.substring(26, Math.min(52, shipper_address.length()))), 1,0,0,false,false);
        printer.drawText(70,1150,""+(shipper_address==null || shipper_address.length()<=52? "":shipper_address.substring(52)), 1,0,0,false,false);
        printer.drawText(0,1170,"Consignee : "+(consignee_name==null? "":consignee_name), 1,0,0,false,false);
        printer.drawText(0,1190,"Contact : "+(consignee_tel==null? "":consignee_tel), 1,0,0,false,false);
        printer.drawText(0,1210,"Address : "+(consignee_address==null? "":consignee_address), 1,0,0,false,false);
        printer.drawText(0,1230,"Dest. Zip Code : "+(DataLables.getReceiver_postal_code()==null? "":DataLables.getReceiver_postal_code()), 1,0,0,false,false);

        printer.drawText(320,1090,"Date : "+DataLables.getPickup_date(), 1,0,0,false,false);
        printer.drawText(320,1110,cod, 1,0,0,false,false);
        printer.drawText(320,1130,"Total weight : "+total_weight+" Kg", 1,0,0,false,false);
        printer.drawText(320,1150,"Total freight : "+total_freight+" USD", 1,0,0,false,false);
        printer.drawText(320,1170,"Product : "+DataLables.getCommodity().getCommodity_name(), 1,0,0,false,false);
        printer.drawText(320,1190,"Payment : "+(DataLables.getPayment_method()==null? "":payment_method), 1,0,0,false,false);
        printer.drawText(460,1270,"Goods label", 1,0,0,false,false);

        // Matching divider for the goods label, 310 units below the sign label's divider.
        printer.drawLine(1,300,1090,300,1200,true);
        printer.drawText(20,1290,"I have read and agreed with CL AIR EXPRESS Terms and Conditions.", 1,0,0,false,false);

        // Prints the page once, after every section is drawn.
        printer.print(0,1);

    }

    /**
     * Prints a label made entirely of constant sample text on a 586 by 1200 page: a header with
     * the icon, a barcode of a fixed number, and shipper, consignee and right-column rows laid out
     * like Lable's smaller sections, but starting at y 250.
     */
    public static void newLabel(Context context, Printer printer, int position){

        Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.drawable.printing_logo);
        Bitmap icon_image = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_no_text);
        // Only the icon is scaled and drawn; it sits at x 480 as in Lable's header.
        icon_image = Bitmap.createScaledBitmap(icon_image, 100, 100, true);

        printer.pageSetup(586,1200);

        printer.drawText(0, 40, "TL AIR EXPRESS COURIER SERVICE", 3, 0, 1, false, true);
        printer.drawGraphic(480, 0, icon_image.getWidth(), icon_image.getHeight(), icon_image);
        printer.drawBarCode(300,100,"911000000001234",1,0,2,50);
        printer.drawText(340,160,"911000000001234", 2,0,1,false,false);

        // Shipper rows step 20 units from y 250, in the same size-1 style as the sign sections of
        // the other layouts.
        printer.drawText(0,250,"Shipper : SAMPLE SHIPPER", 1,0,0,false,false);
        printer.drawText(0,270,"Contact : 0100000001", 1,0,0,false,false);
        // The constant address is split by hand into three rows of about 26 characters each,
        // matching the computed 26-character wrap elsewhere. One word is broken across the second
        // and third rows, and the continuation rows are indented to x 70.
        printer.drawText(0,290,"Address : "+"#1, Sample Street, Sample ", 1,0,0,false,false);
        printer.drawText(70,310,""+"District, Sample City, Sa", 1,0,0,false,false);
        printer.drawText(70 ,330,""+"mple Province, Sample Land", 1,0,0,false,false);

        printer.drawText(0,350,"Consignee : SAMPLE RECEIVER", 1,0,0,false,false);
        printer.drawText(0,370,"Contact : 0100000002", 1,0,0,false,false);
        printer.drawText(0,390,"Address : "+"#1, Sample Street, Sample District, Sample City, Sample Province, Sample Land", 1,0,0,false,false);
        printer.drawText(0,410,"Dest. Zip Code : "+"120000", 1,0,0,false,false);
        // The right column at x 320 starts at y 270, one row below the left column, as in the
        // other layouts.
        printer.drawText(320,270,"Date : "+"12-11-2019", 1,0,0,false,false);
        printer.drawText(320,290,"COD : "+"10 USD", 1,0,0,false,false);
        printer.drawText(320,310,"Total weight : "+"10 Kg", 1,0,0,false,false);
        printer.drawText(320,330,"Total freight : "+"10 USD", 1,0,0,false,false);
        printer.drawText(320,350,"Product : "+"SHOES", 1,0,0,false,false);
        printer.drawText(320,370,"Payment : "+"ABA Bank", 1,0,0,false,false);
        printer.drawText(460,500,"Sign Label", 1,0,0,false,false);

        // Column divider at x 300 from y 250 to 500, the full height of this label's text rows.
        printer.drawLine(1,300,250,300,500,true);

        // Prints the sample page once.
        printer.print(0,1);
    }

    /**
     * Prints three stacked labels for entry postion of dataModel's shipment list on one 586 by
     * 1650 page: the full label at the top down to y 670, a second label from y 730 and a third
     * from y 1210. Text is rendered to bitmaps by textAsBitmap, so sizes are given in pixels and
     * placed with drawGraphic. The entry is looked up again on every use, so postion must be valid
     * for the list, and the shipment tracking number must be non-null because it is measured
     * directly.
     */
    public static void printer_old_label_3_label(Context context, Printer printer, PrinterLabelModel dataModel, int postion, LoginModel loginModel){

        printer.pageSetup(586,1650);
        // The company header (address, phone, email, website and a QR code) is drawn only when the
        // payload carries a company; otherwise the band above the rule at y 130 stays blank.
        if (dataModel.getPayload().getData().getCompany()!=null) {
            String company_address = " " + dataModel.getPayload().getData().getCompany().getCompany_address();
            // The address is rendered once and split at x 300 into two rows, one at (110,10) and
            // one at (180,30). The second slice has width getWidth()-300 and is drawn only when the
            // rendered address is wider than 300 px.
            Bitmap company_address_image = textAsBitmap(company_address, 15);
            // Bitmap.createBitmap is a static method, called here through an instance. The first
            // slice is at most 300 px wide, taken from x 0 of the rendered address.
            Bitmap company_address_bitmap = company_address_image.createBitmap(company_address_image, 0, 0, Math.min(300, company_address_image.getWidth()), company_address_image.getHeight());
            printer.drawGraphic(110, 10, company_address_bitmap.getWidth(), company_address_bitmap.getHeight(), company_address_bitmap);
            if (company_address_image.getWidth() > 300) {
                company_address_bitmap = company_address_image.createBitmap(company_address_image, 300, 0, company_address_image.getWidth()-300, company_address_image.getHeight());
                printer.drawGraphic(180, 30, company_address_bitmap.getWidth(), company_address_bitmap.getHeight(), company_address_bitmap);
            }

            // The company_address variable is reused for the phone, email and website. Each is
            // rendered at 20 px, and they step right (x 130, 173, 210) as they step down (y 50,
            // 70, 90).
            company_address = " " + dataModel.getPayload().getData().getCompany().getCompany_contact_phone();
            company_address_image = textAsBitmap(company_address, 20);
            printer.drawGraphic(130, 50, company_address_image.getWidth(), company_address_image.getHeight(), company_address_image);

            company_address = " " + dataModel.getPayload().getData().getCompany().getCompany_contact_email();
            company_address_image = textAsBitmap(company_address, 20);
            printer.drawGraphic(173, 70, company_address_image.getWidth(), company_address_image.getHeight(), company_address_image);

            company_address = " " + dataModel.getPayload().getData().getCompany().getCompany_website();
            company_address_image = textAsBitmap(company_address, 20);
            printer.drawGraphic(210, 90, company_address_image.getWidth(), company_address_image.getHeight(), company_address_image);
            // The QR code sits at (430, 0) with a fixed payload and is drawn only inside the
            // company block.
            printer.drawQrCode(430, 0, "http://applink.example/label", 2, 4, 2);
        }

        // A full-width rule at y 130 separates the company header from the shipment part of the
        // first label.
        printer.drawLine(2,10,130,570,130,true);

        // When a customer exists, its branch code and account number print at (20, 140) and its
        // reference remark at (20, 160). The customer's branch must then be present, since it is
        // read without a check.
        if(dataModel.getPayload().getData().getData().get(postion).getCustomer()!=null) {
            String branch = dataModel.getPayload().getData().getData().get(postion).getCustomer().getCustomer_branch().getBranch_code() + " " + dataModel.getPayload().getData().getData().get(postion).getCustomer().getAccount_number();
            Bitmap text2 = textAsBitmap(branch, 20);
            printer.drawGraphic(20, 140, text2.getWidth(), text2.getHeight(), text2);

            // The leading space keeps the text non-empty for textAsBitmap; a null remark prints as
            // " null" by Java concatenation.
            String customer_reference_remark = " " + dataModel.getPayload().getData().getData().get(postion).getCustomer().getCustomer_reference_remark();
            text2 = textAsBitmap(customer_reference_remark, 20);
            printer.drawGraphic(20, 160, text2.getWidth(), text2.getHeight(), text2);
        }
        // The shipment tracking barcode goes at (20, 200), with its readable number at 15 px just
        // below at y 260.
        printer.drawBarCode(20, 200, dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 1, 0, 2, 50);
        Bitmap shipper_tracking = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 15);
        printer.drawGraphic(20, 260, shipper_tracking.getWidth(), shipper_tracking.getHeight(), shipper_tracking);
        // The label_weight bitmap holds the tracking number again at 20 px and is drawn at (350,
        // 140), just above the route text at y 160.
        Bitmap label_weight = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 20);
        printer.drawGraphic(350, 140, label_weight.getWidth(), label_weight.getHeight(), label_weight);

        int line = 160;
        // Route text rules: if the receiver country is null, only the sender country title prints.
        // If the two country titles differ or the sender country is missing, it prints
        // "SENDER - RECEIVER" in upper case, with " " for a missing one. If they match, the
        // province titles are used instead. A missing province becomes " ".
        if(dataModel.getPayload().getData().getData().get(postion).getReceiver_country()==null) {
            // This branch runs only with no receiver country, so only the sender country title,
            // upper-cased, or a single space is printed.
            String receiver_name = dataModel.getPayload().getData().getData().get(postion).getSender_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title().toUpperCase();
            shipper_tracking = textAsBitmap(receiver_name, 20);
            printer.drawGraphic(350, line, shipper_tracking.getWidth(), shipper_tracking.getHeight(), shipper_tracking);
        } else if(dataModel.getPayload().getData().getData().get(postion).getSender_country()==null || !dataModel.getPayload().getData().getData().get(postion).getReceiver_country().getCountry_title().equals(dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title())) {
            String sender_name = dataModel.getPayload().getData().getData().get(postion).getSender_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title().toUpperCase();
            String receiver_name = dataModel.getPayload().getData().getData().get(postion).getReceiver_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getReceiver_country().getCountry_title().toUpperCase();
            shipper_tracking = textAsBitmap(sender_name + " - " + receiver_name, 20);
            printer.drawGraphic(350, line, shipper_tracking.getWidth(), shipper_tracking.getHeight(), shipper_tracking);
        } else{
            // Same country on both sides: the province titles are shown instead, so provinces
            // "East" and "West" print "EAST - WEST".
            String sender_name = dataModel.getPayload().getData().getData().get(postion).getSender_province()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_province().getProvince_title().toUpperCase();
            String receiver_name = dataModel.getPayload().getData().getData().get(postion).getReceiver_province()==null? " ":dataModel.getPayload().getData().getData().get(postion).getReceiver_province().getProvince_title().toUpperCase();
            shipper_tracking = textAsBitmap(sender_name + " - " + receiver_name, 20);
            printer.drawGraphic(350, line, shipper_tracking.getWidth(), shipper_tracking.getHeight(), shipper_tracking);
        }

        // A full-width rule at y 190 closes the barcode and route band.
        printer.drawLine(2,10,190,570,190,true);

        // From here, line marks the receiver block's top (y 320). line2 ends the vertical divider
        // at x 340, which runs from y 190 to 310.
        line=320;
        int line2 = 310;
        printer.drawLine(2,340,190,340,line2,true);

        // The receiver address is rendered once at 15 px, and the same bitmap is sliced again by
        // the second and third labels, so its width decides the number of address rows on all
        // three.
        String receiver_address = " " + dataModel.getPayload().getData().getData().get(postion).getReceiver_address();
        Bitmap receiver_address_image_text = textAsBitmap(receiver_address,15);

        String receiver_name = " " + dataModel.getPayload().getData().getData().get(postion).getReceiver_name();
        Bitmap receiver_name_image = textAsBitmap(receiver_name,13);
        // The receiver name prints at (200, 320) and the phone 20 below at 340; the address slices
        // start at 360 (line + 40).
        printer.drawGraphic(200, line, receiver_name_image.getWidth(), receiver_name_image.getHeight(), receiver_name_image);

        String receiver_contactNumber = " " + dataModel.getPayload().getData().getData().get(postion).getReceiver_phone();
        Bitmap contact_info_image = textAsBitmap(receiver_contactNumber,13);
        printer.drawGraphic(200, line+20, contact_info_image.getWidth(), contact_info_image.getHeight(), contact_info_image);

        // the address image is cut into slices of 270 px, one per printed row
        int step = 270;
        // width / step counts the whole 270 px slices. A 200 px address gives 0, so only the
        // remainder branch below draws it.
        if((receiver_address_image_text.getWidth()/step)>0) {
            int x_address = 0;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(200, line + (10 + 30), receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        if((receiver_address_image_text.getWidth()/step)>1) {
            // The second slice starts where the first ends, at step = 270.
            int x_address = step;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(200, line + (10 + 50), receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        if((receiver_address_image_text.getWidth()/step)>2) {
            // The third slice starts at step*2 = 540.
            int x_address = step*2;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(200, line + (10 + 70), receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        // This branch runs only while there are fewer than three full slices and a remainder is
        // left. From 810 px wide onward no remainder piece is drawn, so text past the third slice
        // does not print.
        if((receiver_address_image_text.getWidth()/step)<3 && receiver_address_image_text.getWidth()%step>0) {
            // For a 600 px address, 600 / 270 = 2 full slices are drawn at y 360 and 380, and the
            // 600 % 270 = 60 px remainder starts at x 540. Its y is 320 + 40 + 600 * 20 / 270 =
            // 404 with integer division. A 200 px address instead gives a single 200 px piece at y
            // 360 + 4000 / 270 = 374.
            int x_address = step*(receiver_address_image_text.getWidth()/step);
            int x_width = receiver_address_image_text.getWidth()%step;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, x_width, receiver_address_image_text.getHeight());
            printer.drawGraphic(200, line + 40 + (receiver_address_image_text.getWidth()*20/step), receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }

        // The PCS title at 12 px sits at (350, 200), with the page name value at 20 px below it at
        // y 220.
        String pcs = "PCS";
        Bitmap pcs_image = textAsBitmap(pcs,12);
        printer.drawGraphic(350, 200, pcs_image.getWidth(), pcs_image.getHeight(), pcs_image);

        // Concatenating with "" turns a null page name into the text "null" and a number into its
        // decimal string.
        String qty = ""+dataModel.getPayload().getData().getData().get(postion).getPage_name();
        Bitmap qty_image = textAsBitmap(qty,20);
        printer.drawGraphic(350, 220, qty_image.getWidth(), qty_image.getHeight(), qty_image);

        // A short rule at y 250 from x 290 to 570 separates the piece count from the commodity
        // cell below it.
        line=250;
        printer.drawLine(2,290,line,570,line,true);

        String commodity = "COMMODITY";
        Bitmap commomdity_image = textAsBitmap(commodity,12);
        printer.drawGraphic(350, line+10, commomdity_image.getWidth(), commomdity_image.getHeight(), commomdity_image);

        // The commodity remark prints at 15 px at y 280, 20 below its title, with a leading space
        // so the text is never empty.
        String commodity_name = " " + dataModel.getPayload().getData().getData().get(postion).getCommodity_remark();
        Bitmap commodity_image = textAsBitmap(commodity_name,15);
        printer.drawGraphic(350, line+30, commodity_image.getWidth(), commodity_image.getHeight(), commodity_image);

        // Grid for the first label: a rule at y 310, a vertical at x 190 from 310 to 610 for the
        // left info column, a rule at 490 above the weight row, and a vertical at x 390 from 440
        // to 610 between the middle and right cells.
        printer.drawLine(2,10,310,570,310,true);
        printer.drawLine(2,190,310,190,610,true);
        printer.drawLine(2,10,490,580,490,true);
        printer.drawLine(2,390,440,390,610,true);

        // Weight row: the titles at 12 px sit at y 500 in columns x 20, 200 and 400, and each
        // value at 15 px sits 20 below.
        String actualWeight = "ACTUAL WEIGHT";
        Bitmap actualizeight = textAsBitmap(actualWeight,12);
        printer.drawGraphic(20, 500, actualizeight.getWidth(), actualizeight.getHeight(), actualizeight);
        actualWeight = ""+dataModel.getPayload().getData().getData().get(postion).getActual_weight();
        actualizeight = textAsBitmap(actualWeight, 15);
        printer.drawGraphic(20, 520, actualizeight.getWidth(), actualizeight.getHeight(), actualizeight);

        String chargeWeight = "CHARGEABLE WEIGHT";
        Bitmap chargeWeight_image = textAsBitmap(chargeWeight,12);
        printer.drawGraphic(200, 500, chargeWeight_image.getWidth(), chargeWeight_image.getHeight(), chargeWeight_image);
        chargeWeight = ""+dataModel.getPayload().getData().getData().get(postion).getChargable_weight();
        chargeWeight_image = textAsBitmap(chargeWeight, 15);
        printer.drawGraphic(200, 520, chargeWeight_image.getWidth(), chargeWeight_image.getHeight(), chargeWeight_image);

        String dimension = "DIMENSION";
        Bitmap dimesion_image = textAsBitmap(dimension,12);
        printer.drawGraphic(400, 500, dimesion_image.getWidth(), dimesion_image.getHeight(), dimesion_image);
        // The three sizes are multiplied: 50, 40 and 30 give m3 = 60000, which becomes 0.06 after
        // dividing by 1000000 and prints as "50.0x40.0x30.0=0.06cbm", since doubles print with a
        // decimal part. If any size is 0 the product is not positive and only the title is
        // printed.
        double length = dataModel.getPayload().getData().getData().get(postion).getDimension_length();
        double width = dataModel.getPayload().getData().getData().get(postion).getDimension_width();
        double hight = dataModel.getPayload().getData().getData().get(postion).getDimension_hight();
        double m3 = length * width * hight;
        if(m3>0){
            // m3 is divided in place. The second and third labels test and print this divided
            // value, so their dimension code must stay after this block.
            m3=m3/1000000;
            dimension = length+"x"+width+"x"+hight+"="+m3+"cbm";
            dimesion_image = textAsBitmap(dimension,15);
            printer.drawGraphic(400, 520, dimesion_image.getWidth(), dimesion_image.getHeight(), dimesion_image);
        }

        // A rule at y 550 separates the weight row from the drop branch, COD and freight row at y
        // 560.
        line = 550;
        printer.drawLine(2,10,line,570,line,true);

        String drop_branch = "DROP BRANCH";
        Bitmap drop_branch_image = textAsBitmap(drop_branch,12);
        printer.drawGraphic(20, 560, drop_branch_image.getWidth(),drop_branch_image.getHeight(), drop_branch_image);
        // Each title in this row always prints. The value under it prints only when its object
        // (drop branch, COD currency, freight currency) is present.
        if(dataModel.getPayload().getData().getData().get(postion).getDrop_branch()!=null) {
            drop_branch = "" + dataModel.getPayload().getData().getData().get(postion).getDrop_branch().getBranch_code();
            drop_branch_image = textAsBitmap(drop_branch, 15);
            printer.drawGraphic(20, 580, drop_branch_image.getWidth(), drop_branch_image.getHeight(), drop_branch_image);
        }

        String cod_value = "COD VALUE";
        Bitmap cod_value_image = textAsBitmap(cod_value,12);
        printer.drawGraphic(200, 560, cod_value_image.getWidth(),cod_value_image.getHeight(), cod_value_image);
        if(dataModel.getPayload().getData().getData().get(postion).getCod_value_currency()!=null) {
            // The COD value and the currency code are joined with one space; the currency must be
            // present for this row to show a value at all.
            cod_value = dataModel.getPayload().getData().getData().get(postion).getCod_value()
                        +" "+dataModel.getPayload().getData().getData().get(postion).getCod_value_currency().getCurrency_code();
            cod_value_image = textAsBitmap(cod_value, 15);
            printer.drawGraphic(200, 580, cod_value_image.getWidth(), cod_value_image.getHeight(), cod_value_image);
        }

        String freight_fee = "FREIGHT FEE";
        Bitmap freight_fee_image = textAsBitmap(freight_fee,12);
        printer.drawGraphic(400, 560, freight_fee_image.getWidth(),freight_fee_image.getHeight(), freight_fee_image);
        if(dataModel.getPayload().getData().getData().get(postion).getFreight_currency()!=null) {
            freight_fee = dataModel.getPayload().getData().getData().get(postion).getFreight_value()
                            +" "+dataModel.getPayload().getData().getData().get(postion).getFreight_currency().getCurrency_code();
            freight_fee_image = textAsBitmap(freight_fee, 15);
            printer.drawGraphic(400, 580, freight_fee_image.getWidth(), freight_fee_image.getHeight(), freight_fee_image);
        }

        // A rule at y 610 closes the grid, and a short rule at y 380 from x 10 to 190 splits the
        // left column between the shipper's phone and the customer code.
        line = 610;
        printer.drawLine(2,10,line,570,line,true);

        line = 380;
        printer.drawLine(2,10,line,190,line,true);

        // Left column cells: the shipper's phone title at y 320 with the number at 340, then "Cs."
        // at 390 with the customer reference code at 410.
        line = 320;
        String shipper_contact = "SHIPPER'S PHONE";
        Bitmap shipper_contact_image = textAsBitmap(shipper_contact,12);
        printer.drawGraphic(20, line, shipper_contact_image.getWidth(),shipper_contact_image.getHeight(), shipper_contact_image);
        if(dataModel.getPayload().getData().getData().get(postion).getSender_phone()!=null) {
            shipper_contact = " "+dataModel.getPayload().getData().getData().get(postion).getSender_phone();
            shipper_contact_image = textAsBitmap(shipper_contact, 15);
            printer.drawGraphic(20, line+20, shipper_contact_image.getWidth(), shipper_contact_image.getHeight(), shipper_contact_image);
        }

        String customer = "Cs.";
        Bitmap customer_image = textAsBitmap(customer,12);
        printer.drawGraphic(20, line+70, customer_image.getWidth(), customer_image.getHeight(), customer_image);
        if(dataModel.getPayload().getData().getData().get(postion).getCustomer()!=null) {
            customer = " "+dataModel.getPayload().getData().getData().get(postion).getCustomer().getReference_code();
            customer_image = textAsBitmap(customer, 15);
            printer.drawGraphic(20, line+90, customer_image.getWidth(), customer_image.getHeight(), customer_image);
        }

        // A rule at y 440 sits above the reference row at 450, which holds the shipment ref,
        // shipping method and payment method titles with their values 20 below.
        line = 440;
        printer.drawLine(2,10,line,570,line,true);

        line = 450;
        String ship_lable = "SHIPMENT REF. No";
        Bitmap ship_lable_image = textAsBitmap(ship_lable,12);
        printer.drawGraphic(20, line, ship_lable_image.getWidth(), ship_lable_image.getHeight(), ship_lable_image);
        // The customer reference code prints without a null check; the leading space keeps it
        // non-empty, and a null shows as " null".
        ship_lable = " "+ dataModel.getPayload().getData().getData().get(postion).getCustomer_reference_code();
        ship_lable_image = textAsBitmap(ship_lable, 15);
        printer.drawGraphic(20, line + 20, ship_lable_image.getWidth(), ship_lable_image.getHeight(), ship_lable_image);

        String shipping = "SHIPPING METHOD";
        Bitmap shipping_image = textAsBitmap(shipping,12);
        printer.drawGraphic(200, line, shipping_image.getWidth(), shipping_image.getHeight(), shipping_image);
        if(dataModel.getPayload().getData().getData().get(postion).getShipping_method()!=null) {
            shipping = dataModel.getPayload().getData().getData().get(postion).getShipping_method().getShipping_method_title();
            shipping_image = textAsBitmap(shipping, 15);
            printer.drawGraphic(200, line + 20, shipping_image.getWidth(), shipping_image.getHeight(), shipping_image);
        }

        String payment = "PAYMENT METHOD";
        Bitmap payment_image = textAsBitmap(payment,12);
        printer.drawGraphic(400, line, payment_image.getWidth(), payment_image.getHeight(), payment_image);
        if(dataModel.getPayload().getData().getData().get(postion).getCompany_payment_method()!=null) {
            payment = "" + dataModel.getPayload().getData().getData().get(postion).getCompany_payment_method().getPayment_method_title();
            payment_image = textAsBitmap(payment, 15);
            printer.drawGraphic(400, line + 20, payment_image.getWidth(), payment_image.getHeight(), payment_image);
        }

        // A rule at y 670 closes the first label.
        line = 670;
        printer.drawLine(2,10,line,570,line,true);

        // With line at 680, the offsets -70 and -50 put the remark title at y 610 and its text at
        // 630, inside the band between the rules at 610 and 670.
        line = 680;
        String remark_title = "Remark";
        Bitmap remark_title_image = textAsBitmap(remark_title,15);
        printer.drawGraphic(20, line-70, remark_title_image.getWidth(), remark_title_image.getHeight(), remark_title_image);

        String remark = " "+dataModel.getPayload().getData().getData().get(postion).getShipment_description();
        Bitmap remark_image = textAsBitmap(remark,15);
        printer.drawGraphic(20, line-50, remark_image.getWidth(), remark_image.getHeight(), remark_image);

        // second label
        int new_line = 730;
        // Second label: the tracking barcode at (250, 730), with its number at 15 px 60 below at y
        // 790.
        printer.drawBarCode(250, new_line, dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 1, 0, 2, 50);
        shipper_tracking = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 15);
        printer.drawGraphic(250, new_line+60, shipper_tracking.getWidth(), shipper_tracking.getHeight(), shipper_tracking);

        // Customer branch and account go at (10, 770), with the reference remark at (0, 790), left
        // of the barcode. Both are drawn only when a customer exists.
        if(dataModel.getPayload().getData().getData().get(postion).getCustomer()!=null) {
            String branch = dataModel.getPayload().getData().getData().get(postion).getCustomer().getCustomer_branch().getBranch_code() + " " + dataModel.getPayload().getData().getData().get(postion).getCustomer().getAccount_number();
            Bitmap text2 = textAsBitmap(branch, 20);
            printer.drawGraphic(10, 770, text2.getWidth(), text2.getHeight(), text2);

            String customer_reference_remark = " " + dataModel.getPayload().getData().getData().get(postion).getCustomer().getCustomer_reference_remark();
            text2 = textAsBitmap(customer_reference_remark, 20);
            printer.drawGraphic(0, 790, text2.getWidth(), text2.getHeight(), text2);
        }

        // The route text uses the same three-way choice as the first label, at 13 px and placed at
        // (65, 735).
        new_line = 735;
        if (dataModel.getPayload().getData().getData().get(postion).getReceiver_country()==null) {
            String sender_title = dataModel.getPayload().getData().getData().get(postion).getSender_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(sender_title, 13);
            printer.drawGraphic(65, new_line, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        } else if(dataModel.getPayload().getData().getData().get(postion).getSender_country()==null || !dataModel.getPayload().getData().getData().get(postion).getReceiver_country().getCountry_title().equals(dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title())) {
            String sender_title = dataModel.getPayload().getData().getData().get(postion).getSender_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title().toUpperCase();
            String receiver_title = dataModel.getPayload().getData().getData().get(postion).getReceiver_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getReceiver_country().getCountry_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(sender_title + " - " + receiver_title, 13);
            printer.drawGraphic(65, new_line, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        } else{
            String sender_title = dataModel.getPayload().getData().getData().get(postion).getSender_province()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_province().getProvince_title().toUpperCase();
            String receiver_title = dataModel.getPayload().getData().getData().get(postion).getReceiver_province()==null? " ":dataModel.getPayload().getData().getData().get(postion).getReceiver_province().getProvince_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(sender_title + " - " + receiver_title, 13);
            printer.drawGraphic(65, new_line, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        }

        // A rule at y 815 and a divider at x 290 from 815 to 970 split the second label into a
        // receiver column on the left and a service column on the right.
        printer.drawLine(2,10,815,570,815,true);
        printer.drawLine(2,290,815,290,970,true);

        new_line = 830;
        // The receiver name and phone print at 13 px at y 830 and 850, and the address slices
        // follow from 870.
        String receiver_name2 = " " + dataModel.getPayload().getData().getData().get(postion).getReceiver_name();
        Bitmap receiver_name_image2 = textAsBitmap(receiver_name2,13);
        printer.drawGraphic(20, new_line, receiver_name_image2.getWidth(), receiver_name_image2.getHeight(), receiver_name_image2);

        new_line = 850;
        String receiver_phone2 = " " + dataModel.getPayload().getData().getData().get(postion).getReceiver_phone();
        contact_info_image = textAsBitmap(receiver_phone2,13);
        printer.drawGraphic(20, new_line, contact_info_image.getWidth(), contact_info_image.getHeight(), contact_info_image);

        // These slices repeat the first label's 270 px scheme at x 15. The rows are at 870, 890
        // and 910 instead of relative to line.
        if((receiver_address_image_text.getWidth()/step)>0) {
            int x_address = 0;
            new_line = 870;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(15, new_line, receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        if((receiver_address_image_text.getWidth()/step)>1) {
            int x_address = step;
            new_line = 890;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(15, new_line, receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        if((receiver_address_image_text.getWidth()/step)>2) {
            int x_address = step*2;
            new_line = 910;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(15, new_line, receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        // The remainder piece lands at y 870 + width * 20 / 270. For a 600 px address that is 870
        // + 44 = 914, below the full slices at 870 and 890.
        if((receiver_address_image_text.getWidth()/step)<3 && receiver_address_image_text.getWidth()%step>0) {
            int x_address = step*(receiver_address_image_text.getWidth()/step);
            int x_width = receiver_address_image_text.getWidth()%step;
            new_line = 870;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, x_width, receiver_address_image_text.getHeight());
            printer.drawGraphic(15, new_line+(receiver_address_image_text.getWidth()*20/step), receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }

        // The SERVICE cell at (300, 830) shows the shipping method title, when there is one.
        new_line = 830;
        String service_txt = "SERVICE";
        Bitmap service_image = textAsBitmap(service_txt,12);
        printer.drawGraphic(300, new_line, service_image.getWidth(), service_image.getHeight(), service_image);
        if(dataModel.getPayload().getData().getData().get(postion).getShipping_method()!=null) {
            service_txt = dataModel.getPayload().getData().getData().get(postion).getShipping_method().getShipping_method_title();
            service_image = textAsBitmap(service_txt, 15);
            printer.drawGraphic(300, new_line + 20, service_image.getWidth(), service_image.getHeight(), service_image);
        }

        // Rules at y 870 and 920 from x 290 divide the right column into service, commodity and
        // payment cells.
        printer.drawLine(2,290,870,570,870,true);

        new_line = 880;
        String commodity_txt = "COMMODITY";
        Bitmap commodity_title_image = textAsBitmap(commodity_txt,12);
        printer.drawGraphic(300, new_line, commodity_title_image.getWidth(), commodity_title_image.getHeight(), commodity_title_image);
        commodity_txt = dataModel.getPayload().getData().getData().get(postion).getCommodity_remark();
        // A null or empty commodity becomes a single space, because textAsBitmap would give an
        // empty string a zero width, and Bitmap.createBitmap throws IllegalArgumentException for
        // zero width.
        if (commodity_txt == null || commodity_txt.isEmpty()) commodity_txt = " ";
        commodity_title_image = textAsBitmap(commodity_txt, 15);
        printer.drawGraphic(300, new_line + 20, commodity_title_image.getWidth(), commodity_title_image.getHeight(), commodity_title_image);

        printer.drawLine(2,290,920,570,920,true);

        new_line = 930;
        String payment_txt = "PAYMENT METHOD";
        Bitmap payment_title_image = textAsBitmap(payment_txt,12);
        printer.drawGraphic(300, new_line, payment_title_image.getWidth(), payment_title_image.getHeight(), payment_title_image);
        if(dataModel.getPayload().getData().getData().get(postion).getCompany_payment_method()!=null) {
            payment_txt = dataModel.getPayload().getData().getData().get(postion).getCompany_payment_method().getPayment_method_title();
            payment_title_image = textAsBitmap(payment_txt, 15);
            printer.drawGraphic(300, new_line + 20, payment_title_image.getWidth(), payment_title_image.getHeight(), payment_title_image);
        }

        // Lower grid of the second label: a rule at y 970, a vertical at x 190 from 970 to 1180,
        // and a vertical at x 390 from 970 to 1070.
        printer.drawLine(2,10,970,570,970,true);
        printer.drawLine(2,190,970,190,1180,true);
        printer.drawLine(2,390,970,390,1070,true);

        new_line = 980;
        String actualWeight2 = "ACTUAL WEIGHT";
        Bitmap actualizeight2 = textAsBitmap(actualWeight2,12);
        printer.drawGraphic(20, new_line, actualizeight2.getWidth(), actualizeight2.getHeight(), actualizeight2);
        actualWeight2 = ""+dataModel.getPayload().getData().getData().get(postion).getActual_weight();
        actualizeight2 = textAsBitmap(actualWeight2, 15);
        printer.drawGraphic(20, new_line+20, actualizeight2.getWidth(), actualizeight2.getHeight(), actualizeight2);

        String chargeWeight2 = "CHARGEABLE WEIGHT";
        Bitmap chargeWeight_image2 = textAsBitmap(chargeWeight2,12);
        printer.drawGraphic(200, new_line, chargeWeight_image2.getWidth(), chargeWeight_image2.getHeight(), chargeWeight_image2);
        chargeWeight2 = ""+dataModel.getPayload().getData().getData().get(postion).getChargable_weight();
        chargeWeight_image2 = textAsBitmap(chargeWeight2, 15);
        printer.drawGraphic(200, new_line+20, chargeWeight_image2.getWidth(), chargeWeight_image2.getHeight(), chargeWeight_image2);

        String dimension2 = "DIMENSION";
        Bitmap dimesion_image2 = textAsBitmap(dimension2,12);
        printer.drawGraphic(400, new_line, dimesion_image2.getWidth(), dimesion_image2.getHeight(), dimesion_image2);
        // Reuses the m3 already divided for the first label, so the same sizes print as
        // "50.0x40.0x30.0=0.06", here without the "cbm" suffix.
        if(m3>0){
            dimension2 = length+"x"+width+"x"+hight+"="+m3;
            dimesion_image2 = textAsBitmap(dimension2,15);
            printer.drawGraphic(400, new_line+20, dimesion_image2.getWidth(), dimesion_image2.getHeight(), dimesion_image2);
        }

        // A rule at y 1020 separates the weight row from the branch, COD and freight row at 1030.
        printer.drawLine(2,10,1020,570,1020,true);

        new_line = 1030;
        String drop_branch2 = "DROP BRANCH";
        Bitmap drop_branch_image2 = textAsBitmap(drop_branch2,12);
        printer.drawGraphic(20, new_line, drop_branch_image2.getWidth(),drop_branch_image2.getHeight(), drop_branch_image2);
        if(dataModel.getPayload().getData().getData().get(postion).getDrop_branch()!=null) {
            drop_branch2 = dataModel.getPayload().getData().getData().get(postion).getDrop_branch().getBranch_code();
            drop_branch_image2 = textAsBitmap(drop_branch2, 15);
            printer.drawGraphic(20, new_line + 20, drop_branch_image2.getWidth(), drop_branch_image2.getHeight(), drop_branch_image2);
        }

        String cod_value2 = "COD VALUE";
        Bitmap cod_value_image2 = textAsBitmap(cod_value2,12);
        printer.drawGraphic(200, new_line, cod_value_image2.getWidth(),cod_value_image2.getHeight(), cod_value_image2);
        if(dataModel.getPayload().getData().getData().get(postion).getCod_value_currency()!=null) {
            cod_value2= dataModel.getPayload().getData().getData().get(postion).getCod_value()+" "+dataModel.getPayload().getData().getData().get(postion).getCod_value_currency().getCurrency_code();
            cod_value_image2 = textAsBitmap(cod_value2, 15);
            printer.drawGraphic(200, new_line + 20, cod_value_image2.getWidth(), cod_value_image2.getHeight(), cod_value_image2);
        }

        String freight_fee2 = "FREIGHT FEE";
        Bitmap freight_fee_image2 = textAsBitmap(freight_fee2,12);
        printer.drawGraphic(400, new_line, freight_fee_image2.getWidth(),freight_fee_image2.getHeight(), freight_fee_image2);
        if(dataModel.getPayload().getData().getData().get(postion).getFreight_currency()!=null) {
            freight_fee2 = dataModel.getPayload().getData().getData().get(postion).getFreight_value()+" "+dataModel.getPayload().getData().getData().get(postion).getFreight_currency().getCurrency_code();
            freight_fee_image2 = textAsBitmap(freight_fee2,15);
            printer.drawGraphic(400, new_line+20, freight_fee_image2.getWidth(),freight_fee_image2.getHeight(), freight_fee_image2);
        }

        // A rule at y 1070 sits above the "Cs." cell at 1080; a short rule at 1120 in the left
        // column separates it from the shipment reference at 1130, and the rule at 1180 closes the
        // second label.
        printer.drawLine(2,10,1070,570,1070,true);

        new_line = 1080;
        String customer2 = "Cs.";
        Bitmap customer_image2 = textAsBitmap(customer2,12);
        printer.drawGraphic(20, new_line, customer_image2.getWidth(), customer_image2.getHeight(), customer_image2);
        if(dataModel.getPayload().getData().getData().get(postion).getCustomer()!=null) {
            customer2 = " "+dataModel.getPayload().getData().getData().get(postion).getCustomer().getReference_code();
            customer_image2 = textAsBitmap(customer2, 15);
            printer.drawGraphic(20, new_line + 20, customer_image2.getWidth(), customer_image2.getHeight(), customer_image2);
        }

        printer.drawLine(2,10,1120,190,1120,true);

        new_line = 1130;
        String ship_lable2 = "SHIPMENT REF. No";
        Bitmap ship_lable_image2 = textAsBitmap(ship_lable2,12);
        printer.drawGraphic(20, new_line, ship_lable_image2.getWidth(), ship_lable_image2.getHeight(), ship_lable_image2);
        ship_lable2 = " "+ dataModel.getPayload().getData().getData().get(postion).getCustomer_reference_code();
        ship_lable_image2 = textAsBitmap(ship_lable2, 15);
        printer.drawGraphic(20, new_line + 20, ship_lable_image2.getWidth(), ship_lable_image2.getHeight(), ship_lable_image2);

        printer.drawLine(2,10,1180,570,1180,true);

        // new_line goes back to 1080 so the remark title and text sit in the cell at x 200, level
        // with the "Cs." cell. They reuse the remark variables from the first label.
        new_line = 1080;
        String remark_title2 = "REMARK";
        Bitmap remark_title_image2 = textAsBitmap(remark_title2,15);
        printer.drawGraphic(200, new_line, remark_title_image2.getWidth(), remark_title_image2.getHeight(), remark_title_image2);

        remark = " "+dataModel.getPayload().getData().getData().get(postion).getShipment_description();
        remark_image = textAsBitmap(remark,15);
        printer.drawGraphic(200, new_line+20, remark_image.getWidth(), remark_image.getHeight(), remark_image);

        // third label
        new_line = 1210;
        // Third label: the tracking barcode at (250, 1210), with its number at y 1270.
        printer.drawBarCode(250, new_line, dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 1, 0, 2, 50);
        shipper_tracking = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 15);
        printer.drawGraphic(250, new_line+60, shipper_tracking.getWidth(), shipper_tracking.getHeight(), shipper_tracking);

        // This customer block has no null check. Any exception from a missing customer or branch
        // is caught and its stack trace printed, and the rest of the third label still draws.
        try {
            String branch = dataModel.getPayload().getData().getData().get(postion).getCustomer().getCustomer_branch().getBranch_code() + " " + dataModel.getPayload().getData().getData().get(postion).getCustomer().getAccount_number();
            Bitmap text2 = textAsBitmap(branch, 20);
            printer.drawGraphic(10, 1250, text2.getWidth(), text2.getHeight(), text2);

            String customer_reference_remark = "" + dataModel.getPayload().getData().getData().get(postion).getCustomer().getCustomer_reference_remark();
            text2 = textAsBitmap(customer_reference_remark, 20);
            printer.drawGraphic(0, 1270, text2.getWidth(), text2.getHeight(), text2);

        }catch (Exception e){
            e.printStackTrace();
        }

        // The route text again uses the three-way country or province choice, at 13 px at (65,
        // 1215).
        new_line = 1215;
        if (dataModel.getPayload().getData().getData().get(postion).getReceiver_country()==null) {
            String sender_title = dataModel.getPayload().getData().getData().get(postion).getSender_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(sender_title, 13);
            printer.drawGraphic(65, new_line, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        } else if(dataModel.getPayload().getData().getData().get(postion).getSender_country()==null || !dataModel.getPayload().getData().getData().get(postion).getReceiver_country().getCountry_title().equals(dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title())) {
            String sender_title = dataModel.getPayload().getData().getData().get(postion).getSender_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title().toUpperCase();
            String receiver_title = dataModel.getPayload().getData().getData().get(postion).getReceiver_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getReceiver_country().getCountry_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(sender_title + " - " + receiver_title, 13);
            printer.drawGraphic(65, new_line, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        } else{
            String sender_title = dataModel.getPayload().getData().getData().get(postion).getSender_province()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_province().getProvince_title().toUpperCase();
            String receiver_title = dataModel.getPayload().getData().getData().get(postion).getReceiver_province()==null? " ":dataModel.getPayload().getData().getData().get(postion).getReceiver_province().getProvince_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(sender_title + " - " + receiver_title, 13);
            printer.drawGraphic(65, new_line, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        }

        // The receiver name and phone print at y 1310 and 1330, with address slices at 1350, 1370
        // and 1390; the remainder goes to 1350 + width * 20 / 270.
        new_line = 1310;
        String receiver_name3 = " " + dataModel.getPayload().getData().getData().get(postion).getReceiver_name();
        Bitmap receiver_name_image3 = textAsBitmap(receiver_name3,13);
        printer.drawGraphic(20, new_line, receiver_name_image3.getWidth(), receiver_name_image3.getHeight(), receiver_name_image3);

        new_line = 1330;
        String receiver_phone3 = " " + dataModel.getPayload().getData().getData().get(postion).getReceiver_phone();
        contact_info_image = textAsBitmap(receiver_phone3,13);
        printer.drawGraphic(20, new_line, contact_info_image.getWidth(), contact_info_image.getHeight(), contact_info_image);

        if((receiver_address_image_text.getWidth()/step)>0) {
            int x_address = 0;
            new_line = 1350;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(15, new_line, receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        if((receiver_address_image_text.getWidth()/step)>1) {
            int x_address = step;
            new_line = 1370;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(15, new_line, receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        if((receiver_address_image_text.getWidth()/step)>2) {
            int x_address = step*2;
            new_line = 1390;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, step, receiver_address_image_text.getHeight());
            printer.drawGraphic(15, new_line, receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }
        if((receiver_address_image_text.getWidth()/step)<3 && receiver_address_image_text.getWidth()%step>0) {
            int x_address = step*(receiver_address_image_text.getWidth()/step);
            int x_width = receiver_address_image_text.getWidth()%step;
            new_line = 1350;
            Bitmap receiver_address_bitmap = receiver_address_image_text.createBitmap(receiver_address_image_text, x_address, 0, x_width, receiver_address_image_text.getHeight());
            printer.drawGraphic(15, new_line+(receiver_address_image_text.getWidth()*20/step), receiver_address_bitmap.getWidth(), receiver_address_bitmap.getHeight(), receiver_address_bitmap);
        }

        // A rule at y 1300 and a divider at x 290 from 1300 to 1450 mirror the second label's
        // column split, 485 units lower.
        printer.drawLine(2,10,1300,570,1300,true);
        printer.drawLine(2,290,1300,290,1450,true);

        // Right column cells of the third label: shipping method at 1310, commodity at 1360 and
        // payment at 1410, separated by rules at 1350 and 1400.
        new_line = 1310;
        String shipping3 = "SHIPPING METHOD";
        Bitmap shipping_image3 = textAsBitmap(shipping3,12);
        printer.drawGraphic(300, new_line, shipping_image3.getWidth(), shipping_image3.getHeight(), shipping_image3);
        if(dataModel.getPayload().getData().getData().get(postion).getShipping_method()!=null) {
            shipping3 = dataModel.getPayload().getData().getData().get(postion).getShipping_method().getShipping_method_title();
            shipping_image3 = textAsBitmap(shipping3, 15);
            printer.drawGraphic(300, new_line + 20, shipping_image3.getWidth(), shipping_image3.getHeight(), shipping_image3);
        }

        printer.drawLine(2,290,1350,570,1350,true);

        new_line = 1360;
        String commodity3 = "COMMODITY";
        Bitmap commodity_image3 = textAsBitmap(commodity3,12);
        printer.drawGraphic(300, new_line, commodity_image3.getWidth(), commodity_image3.getHeight(), commodity_image3);
        commodity3 = dataModel.getPayload().getData().getData().get(postion).getCommodity_remark();
        if (commodity3 == null || commodity3.isEmpty()) commodity3 = " ";
        commodity_image3 = textAsBitmap(commodity3, 15);
        printer.drawGraphic(300, new_line + 20, commodity_image3.getWidth(), commodity_image3.getHeight(), commodity_image3);

        printer.drawLine(2,290,1400,570,1400,true);

        new_line = 1410;
        String payment3 = "PAYMENT METHOD";
        Bitmap payment_image3 = textAsBitmap(payment3,12);
        printer.drawGraphic(300, new_line, payment_image3.getWidth(), payment_image3.getHeight(), payment_image3);
        if(dataModel.getPayload().getData().getData().get(postion).getCompany_payment_method()!=null) {
            payment3 = dataModel.getPayload().getData().getData().get(postion).getCompany_payment_method().getPayment_method_title();
            payment_image3 = textAsBitmap(payment3, 15);
            printer.drawGraphic(300, new_line + 20, payment_image3.getWidth(), payment_image3.getHeight(), payment_image3);
        }

        // Lower grid of the third label: a rule at y 1450, a vertical at x 190 from 1450 down, and
        // a vertical at x 390 from 1450 to 1550.
        printer.drawLine(2,10,1450,570,1450,true);
        printer.drawLine(2,190,1450,190,1655,true);
        printer.drawLine(2,390,1450,390,1550,true);

        new_line = 1460;
        String actualWeight3 = "ACTUAL WEIGHT";
        Bitmap actualizeight3 = textAsBitmap(actualWeight3,12);
        printer.drawGraphic(20, new_line, actualizeight3.getWidth(), actualizeight3.getHeight(), actualizeight3);
        actualWeight3 = ""+dataModel.getPayload().getData().getData().get(postion).getActual_weight();
        actualizeight3 = textAsBitmap(actualWeight3, 15);
        printer.drawGraphic(20, new_line+20, actualizeight3.getWidth(), actualizeight3.getHeight(), actualizeight3);

        String chargeWeight3 = "CHARGEABLE WEIGHT";
        Bitmap chargeWeight_image3 = textAsBitmap(chargeWeight3,12);
        printer.drawGraphic(200, new_line, chargeWeight_image3.getWidth(), chargeWeight_image3.getHeight(), chargeWeight_image3);
        chargeWeight3 = ""+dataModel.getPayload().getData().getData().get(postion).getChargable_weight();
        chargeWeight_image3 = textAsBitmap(chargeWeight3, 15);
        printer.drawGraphic(200, new_line+20, chargeWeight_image3.getWidth(), chargeWeight_image3.getHeight(), chargeWeight_image3);

        String dimension3 = "DIMENSION";
        Bitmap dimesion_image3 = textAsBitmap(dimension3,12);
        printer.drawGraphic(400, new_line, dimesion_image3.getWidth(), dimesion_image3.getHeight(), dimesion_image3);
        if(m3>0){
            dimension3 = length+"x"+width+"x"+hight+"="+m3;
            dimesion_image3 = textAsBitmap(dimension3,15);
            printer.drawGraphic(400, new_line+20, dimesion_image3.getWidth(), dimesion_image3.getHeight(), dimesion_image3);
        }

        printer.drawLine(2,10,1500,570,1500,true);

        new_line = 1510;
        String drop_branch3 = "DROP BRANCH";
        Bitmap drop_branch_image3 = textAsBitmap(drop_branch3,12);
        printer.drawGraphic(20, new_line, drop_branch_image3.getWidth(),drop_branch_image3.getHeight(), drop_branch_image3);
        if(dataModel.getPayload().getData().getData().get(postion).getDrop_branch()!=null) {
            drop_branch3 = "" + dataModel.getPayload().getData().getData().get(postion).getDrop_branch().getBranch_code();
            drop_branch_image3 = textAsBitmap(drop_branch3, 15);
            printer.drawGraphic(20, new_line + 20, drop_branch_image3.getWidth(), drop_branch_image3.getHeight(), drop_branch_image3);
        }

        String cod_value3 = "COD VALUE";
        Bitmap cod_value_image3 = textAsBitmap(cod_value3,12);
        printer.drawGraphic(200, new_line, cod_value_image3.getWidth(),cod_value_image3.getHeight(), cod_value_image3);
        if(dataModel.getPayload().getData().getData().get(postion).getCod_value_currency()!=null) {
            cod_value3= dataModel.getPayload().getData().getData().get(postion).getCod_value()+" "+dataModel.getPayload().getData().getData().get(postion).getCod_value_currency().getCurrency_code();
            cod_value_image3 = textAsBitmap(cod_value3, 15);
            printer.drawGraphic(200, new_line + 20, cod_value_image3.getWidth(), cod_value_image3.getHeight(), cod_value_image3);
        }

        // The title in this cell reads "TOTAL FREIGHT", while the first two labels say "FREIGHT
        // FEE"; the value under it is built the same way.
        String freight_fee3 = "TOTAL FREIGHT";
        Bitmap freight_fee_image3 = textAsBitmap(freight_fee3,12);
        printer.drawGraphic(400, new_line, freight_fee_image3.getWidth(),freight_fee_image3.getHeight(), freight_fee_image3);
        if(dataModel.getPayload().getData().getData().get(postion).getFreight_currency()!=null) {
            freight_fee3 = dataModel.getPayload().getData().getData().get(postion).getFreight_value()+" "+dataModel.getPayload().getData().getData().get(postion).getFreight_currency().getCurrency_code();
            freight_fee_image3 = textAsBitmap(freight_fee3,15);
            printer.drawGraphic(400, new_line+20, freight_fee_image3.getWidth(),freight_fee_image3.getHeight(), freight_fee_image3);
        }

        printer.drawLine(2,10,1550,570,1550,true);

        new_line = 1560;
        String customer3 = "Cs.";
        Bitmap customer_image3 = textAsBitmap(customer3,12);
        printer.drawGraphic(20, new_line, customer_image3.getWidth(), customer_image3.getHeight(), customer_image3);
        if(dataModel.getPayload().getData().getData().get(postion).getCustomer()!=null) {
            customer3 = " "+dataModel.getPayload().getData().getData().get(postion).getCustomer().getReference_code();
            customer_image3 = textAsBitmap(customer3, 15);
            printer.drawGraphic(20, new_line + 20, customer_image3.getWidth(), customer_image3.getHeight(), customer_image3);
        }

        // A short rule at y 1600 in the left column separates the "Cs." cell from the shipment
        // reference at 1610.
        printer.drawLine(2,10,1600,190,1600,true);

        new_line = 1610;
        String ship_lable3 = "SHIPMENT REF. No";
        Bitmap ship_lable_image3 = textAsBitmap(ship_lable3,12);
        printer.drawGraphic(20, new_line, ship_lable_image3.getWidth(), ship_lable_image3.getHeight(), ship_lable_image3);
        ship_lable3 = ""+ dataModel.getPayload().getData().getData().get(postion).getCustomer_reference_code();
        ship_lable_image3 = textAsBitmap(ship_lable3, 15);
        printer.drawGraphic(20, new_line + 20, ship_lable_image3.getWidth(), ship_lable_image3.getHeight(), ship_lable_image3);

        printer.drawLine(2,10,1655,570,1655,true);

        // The remark title and text go at x 200, level with the third label's "Cs." cell, reusing
        // the remark variables once more.
        new_line = 1560;
        String remark_title3 = "REMARK";
        Bitmap remark_title_image3 = textAsBitmap(remark_title3,15);
        printer.drawGraphic(200, new_line, remark_title_image3.getWidth(), remark_title_image3.getHeight(), remark_title_image3);

        remark = " "+dataModel.getPayload().getData().getData().get(postion).getShipment_description();
        remark_image = textAsBitmap(remark,15);
        printer.drawGraphic(200, new_line+20, remark_image.getWidth(), remark_image.getHeight(), remark_image);

        // A single print call outputs all three labels on the one page.
        printer.print(0,1);

    }

    /**
     * Prints one compact label for entry postion on a 586 by 780 page, in horizontal bands. From
     * the top: the route and delivery node, the local tracking barcode, the shipment tracking
     * barcode, the customer account barcode with its remark and drop branch, a weight and
     * dimension row, a piece and commodity row, an optional barcode for code, and then the
     * creator, creation time, printing user and current time. code must be non-null, since isEmpty
     * is called on it, and the login model must carry a user.
     */
    public static void printer_older(Context context, Printer printer, PrinterLabelModel dataModel, int postion, LoginModel loginModel, String code){
        printer.pageSetup(586,780);
        // The rule at y 60 sits under the 30 px route text and the 25 px delivery node drawn at
        // the top.
        printer.drawLine(2, 0, 60, 570, 60, true);

        // The route text uses the same country-or-province choice as the three-label layout, but
        // at 30 px at (50, 0).
        if(dataModel.getPayload().getData().getData().get(postion).getReceiver_country()==null) {
            String receiver_name = dataModel.getPayload().getData().getData().get(postion).getSender_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(receiver_name, 30);
            printer.drawGraphic(50, 0, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        } else if(dataModel.getPayload().getData().getData().get(postion).getSender_country()==null || !dataModel.getPayload().getData().getData().get(postion).getReceiver_country().getCountry_title().equals(dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title())) {
            String sender_name = dataModel.getPayload().getData().getData().get(postion).getSender_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_country().getCountry_title().toUpperCase();
            String receiver_name = dataModel.getPayload().getData().getData().get(postion).getReceiver_country()==null? " ":dataModel.getPayload().getData().getData().get(postion).getReceiver_country().getCountry_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(sender_name + " - " + receiver_name, 30);
            printer.drawGraphic(50, 0, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        } else{
            String sender_name = dataModel.getPayload().getData().getData().get(postion).getSender_province()==null? " ":dataModel.getPayload().getData().getData().get(postion).getSender_province().getProvince_title().toUpperCase();
            String receiver_name = dataModel.getPayload().getData().getData().get(postion).getReceiver_province()==null? " ":dataModel.getPayload().getData().getData().get(postion).getReceiver_province().getProvince_title().toUpperCase();
            Bitmap sending_label_bitmap = textAsBitmap(sender_name + " - " + receiver_name, 30);
            printer.drawGraphic(50, 0, sending_label_bitmap.getWidth(), sending_label_bitmap.getHeight(), sending_label_bitmap);
        }

        // The shipment tracking barcode goes at (20, 250), with its number at 25 px at y 330,
        // inside the band between the rules at 240 and 360.
        printer.drawBarCode(20, 250, dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 1, 0, 2, 70);
        Bitmap shipper_tracking_image = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getShipment_tracking_number(), 25);
        printer.drawGraphic(20, 330, shipper_tracking_image.getWidth(), shipper_tracking_image.getHeight(), shipper_tracking_image);

        printer.drawLine(2, 0, 240, 570, 240, true);

        // The local tracking barcode and its 38 px number fill the band from y 70 to about 200,
        // but only when a local tracking number exists; otherwise that band stays empty.
        if(dataModel.getPayload().getData().getData().get(postion).getLocal_tracking_number()!=null) {
            printer.drawBarCode(20, 70, dataModel.getPayload().getData().getData().get(postion).getLocal_tracking_number(), 1, 0, 2, 80);
            Bitmap local_tracking_image = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getLocal_tracking_number(), 38);
            printer.drawGraphic(20, 155, local_tracking_image.getWidth(), local_tracking_image.getHeight(), local_tracking_image);
        }

        printer.drawLine(2, 0, 360, 570, 360, true);

        // A missing delivery node becomes a single space so textAsBitmap never gets empty text.
        String deliveryNode = dataModel.getPayload().getData().getData().get(postion).getDelivery_node()==null? " ":dataModel.getPayload().getData().getData().get(postion).getDelivery_node();
        Bitmap delivery_node = textAsBitmap(deliveryNode, 25);
        printer.drawGraphic(40, 30, delivery_node.getWidth(), delivery_node.getHeight(), delivery_node);

        // When a customer exists, its account number goes out as a barcode at (20, 370) with 40 px
        // text at 445, and its reference remark at 35 px at (210, 370).
        if(dataModel.getPayload().getData().getData().get(postion).getCustomer()!=null) {
            printer.drawBarCode(20, 370, dataModel.getPayload().getData().getData().get(postion).getCustomer().getAccount_number(), 1, 0, 2, 70);
            Bitmap customer_code = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getCustomer().getAccount_number(), 40);
            printer.drawGraphic(20, 445, customer_code.getWidth(), customer_code.getHeight(), customer_code);

            customer_code = textAsBitmap(" "+dataModel.getPayload().getData().getData().get(postion).getCustomer().getCustomer_reference_remark(), 35);
            printer.drawGraphic(210, 370, customer_code.getWidth(), customer_code.getHeight(), customer_code);
        }

        // A drop branch code gets a leading space; a missing branch becomes a single space, so the
        // bitmap is never empty.
        String drop_branch_text = dataModel.getPayload().getData().getData().get(postion).getDrop_branch()==null? " ":" "+dataModel.getPayload().getData().getData().get(postion).getDrop_branch().getBranch_code();
        Bitmap drop_branch = textAsBitmap(drop_branch_text, 20);
        printer.drawGraphic(210, 430, drop_branch.getWidth(), drop_branch.getHeight(), drop_branch);

        printer.drawLine(2, 0, 480, 570, 480, true);

        // The actual weight with " kg" goes in the first cell at (15, 490), left of the divider at
        // x 110.
        Bitmap text_weight = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getActual_weight()+" kg", 20);
        printer.drawGraphic(15, 490, text_weight.getWidth(), text_weight.getHeight(), text_weight);

        // The dimension line prints only when the product of the three sizes is positive. It shows
        // the model's own dimension weight and cubic value, with nothing computed here, in the
        // cells at x 120 and x 470.
        if((dataModel.getPayload().getData().getData().get(postion).getDimension_length()*dataModel.getPayload().getData().getData().get(postion).getDimension_width()*dataModel.getPayload().getData().getData().get(postion).getDimension_hight())>0) {
            text_weight = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getDimension_length()+"x"+dataModel.getPayload().getData().getData().get(postion).getDimension_width()+"x"+dataModel.getPayload().getData().getData().get(postion).getDimension_hight()+" = "+dataModel.getPayload().getData().getData().get(postion).getDimension_weight()+" kg", 18);
            printer.drawGraphic(120, 490, text_weight.getWidth(), text_weight.getHeight(), text_weight);

            text_weight = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getDimension_cbm_m3() + " m3", 20);
            printer.drawGraphic(470, 490, text_weight.getWidth(), text_weight.getHeight(), text_weight);
        }

        // Rules at y 520 and 560, plus verticals at x 110 (480 to 560) and x 420 (480 to 520),
        // form the cells of the weight and piece rows.
        printer.drawLine(2, 0, 520, 570, 520, true);
        printer.drawLine(2, 110, 480, 110, 560, true);
        printer.drawLine(2, 420, 480, 420, 520, true);

        printer.drawLine(2, 0, 560, 570, 560, true);

        // The trailing space keeps the piece text non-empty even when the page name is an empty
        // string.
        Bitmap qty_image = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getPage_name()+" ", 20);
        printer.drawGraphic(40, 530, qty_image.getWidth(), qty_image.getHeight(), qty_image);

        Bitmap commodity_image = textAsBitmap(" "+dataModel.getPayload().getData().getData().get(postion).getCommodity_remark(), 20);
        printer.drawGraphic(120, 530, commodity_image.getWidth(), commodity_image.getHeight(), commodity_image);

        // The extra barcode for code and its text at y 650 print only for a non-empty code; an
        // empty code leaves that band blank.
        if(!code.isEmpty()) {

            printer.drawBarCode(20, 570, code, 1, 0, 2, 70);

            Bitmap code_text = textAsBitmap(code, 20);
            printer.drawGraphic(20, 650, code_text.getWidth(), code_text.getHeight(), code_text);

        }


        // Shows the creator's username, or "Customer" when the shipment has no creator, at (20,
        // 710), beside the creation time at x 350.
        Bitmap user_text = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getCreated_by()==null? "Customer":dataModel.getPayload().getData().getData().get(postion).getCreated_by().getUsername(), 20);
        printer.drawGraphic(20, 710, user_text.getWidth(), user_text.getHeight(), user_text);

        Bitmap date_text = textAsBitmap(dataModel.getPayload().getData().getData().get(postion).getCreated_at(), 20);
        printer.drawGraphic(350, 710, date_text.getWidth(), date_text.getHeight(), date_text);

        // The last row shows who is printing (the logged-in user) and the current time from
        // AppUtil.getTime at y 740.
        Bitmap print_from_text = textAsBitmap(loginModel.getPayload().getData().getUser().getUsername(), 20);
        printer.drawGraphic(20, 740, print_from_text.getWidth(), print_from_text.getHeight(), print_from_text);

        Bitmap print_at_text = textAsBitmap(AppUtil.getTime(), 20);
        printer.drawGraphic(350, 740, print_at_text.getWidth(), print_at_text.getHeight(), print_at_text);

        // Prints the single label page.
        printer.print(0,1);

    }


    /**
     * Renders one line of text as a bitmap just large enough to hold it, in bold black on white,
     * with textSize in pixels. Width is the measured advance rounded to the nearest pixel, and
     * height is the space above the baseline plus the descent, also rounded. If ascent() returned
     * -11.2 and descent() 2.9, the baseline would be 11.2 and the height (int)(14.1 + 0.5) = 14.
     * Empty text measures 0 wide, and Bitmap.createBitmap throws IllegalArgumentException for a
     * zero width, so callers pad or replace empty strings.
     */
    public static Bitmap textAsBitmap(String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        // Negating the negative ascent gives the distance from the top edge to the baseline, so
        // the tallest glyphs start at row 0.
        float baseline = -paint.ascent(); // ascent() is negative
        // Adding 0.5 before the int cast rounds the positive measured width to the nearest whole
        // pixel instead of always rounding down.
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // A new ARGB_8888 bitmap starts fully transparent, so it is filled white first to give the
        // text an opaque background.
        canvas.drawColor(Color.WHITE);
        // Draws at x 0 on the computed baseline, so the text fills the bitmap from its left edge
        // with the descent below the baseline.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

}
