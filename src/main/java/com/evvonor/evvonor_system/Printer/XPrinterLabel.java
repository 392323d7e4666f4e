/*
 * Turns one shipment record into a list of TSC printer commands for a single label page that
 * repeats the same shipment block three times, one below the other. list reads every field from
 * the shipment at the given index in the model's nested payload list. It renders each
 * human-readable string into a bitmap with textAsBitmap and interleaves those bitmaps with
 * rule-line, barcode and QR commands at fixed coordinates. The order of commands matters: charset,
 * size, gap and clear come first, then the drawing commands, then a single print command. The
 * sender and receiver address bitmaps are rendered once up front, and their widths decide, for all
 * three copies, whether each address is split over two rows.
 */
package com.evvonor.evvonor_system.Printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evvonor.evvonor_system.Model.PrinterLabel.PrinterLabelModel;

import java.util.ArrayList;

import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;

/**
 * Holds only static methods; the only state they touch is the printer library's static charset,
 * which list sets before building commands.
 */
public class XPrinterLabel {

    // Builds the TSC commands for three copies of the shipment label; addresses wider than 220 px are split over two lines
    public static ArrayList<byte[]> list(PrinterLabelModel printerlabel, int position) {
        // Each element is one encoded command, added in drawing order, and the list must be sent
        // in this order because the drawing commands depend on the setup commands at its head.
        ArrayList xpl_list = new ArrayList<>();
        // The charset is static library state and applies to the strings the library encodes
        // afterwards. Here those are only the barcode and QR contents, because every readable
        // label text is drawn as a bitmap.
        DataForSendToPrinterTSC.setCharsetName("gbk");
        // The media size must be set before any drawing; the drawing coordinates below reach down
        // to y=1350 for the last text row of the third copy.
        xpl_list.add(DataForSendToPrinterTSC.sizeBymm(500 , 1500));
        // A 2 mm gap with a 0 offset lets the printer find where each label starts.
        xpl_list.add(DataForSendToPrinterTSC.gapBymm(2, 0));
        // Clears the printer's image buffer so nothing from an earlier job prints with this one;
        // it must come before the first drawing command.
        xpl_list.add(DataForSendToPrinterTSC.cls());
        // Code 128 barcode of the tracking number at (30,25), 50 high, with human-readable text on
        // (1), no rotation (0) and narrow and wide bar widths of 2. Its bars end at y=75, above
        // the box rule at 105.
        xpl_list.add(DataForSendToPrinterTSC.barCode(30, 25, "128",
                50,
                1,0,2,2,
                printerlabel.getPayload().getData().getData().get(position).getShipment_tracking_number()));
        // Top rule of the first copy's box, 510 wide and 4 thick, running from x=30 to x=540,
        // where the right border bar stands.
        xpl_list.add(DataForSendToPrinterTSC.bar(30,105,510, 4));
        // Sender line in the left column (x=50): the name in parentheses, then the phone, so the
        // name "A" with the phone "012" prints as "( A ) 012".
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 125, 0,
                textAsBitmap("( " + printerlabel.getPayload().getData().getData().get(position).getSender_name() +" ) "
                        + printerlabel.getPayload().getData().getData().get(position).getSender_phone() , 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // Rendered once at size 17, like all other text. This bitmap's width decides the split for
        // all three copies, so the sender address breaks at the same place in each copy.
        Bitmap s_dress = textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getSender_address(), 17);
        // The 220 px limit keeps the left column clear of the divider at x=280, since 50 + 220 =
        // 270. For a 300 px wide address, pixels 0–219 go on y=145 and an 80 px slice goes on
        // y=165; a width of 221 still works and gives a 1 px second slice.
        if (s_dress.getWidth() > 220) {
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 145, 0, Bitmap.createBitmap(s_dress, 0,0, 220, s_dress.getHeight()),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
            // The second slice starts at source x=220 and takes all the remaining width, drawn one
            // 20 px row lower.
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 165, 0, Bitmap.createBitmap(s_dress, 220, 0, s_dress.getWidth() - 220, s_dress.getHeight()),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
        } else {
            // Addresses of 220 px or less are drawn whole on the first address row.
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 145, 0 , textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getSender_address(), 17),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
        }

        // Vertical divider at x=280, from y=105 down to y=195, separating the sender column (x=50)
        // from the receiver column (x=300); it meets the rule at 195.
        xpl_list.add(DataForSendToPrinterTSC.bar(280,105,4, 90));
        // Receiver line, in the same "( name ) phone" format as the sender, in the right column at
        // x=300.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 125, 0,
                textAsBitmap("( " + printerlabel.getPayload().getData().getData().get(position).getReceiver_name() +" ) " + printerlabel.getPayload().getData().getData().get(position).getReceiver_phone() , 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // The receiver address is only drawn when present
        Bitmap r_dress = printerlabel.getPayload().getData().getData().get(position).getReceiver_address().isEmpty()
                ? null : textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getReceiver_address(), 17);

        // This condition mirrors the one that left r_dress null, so r_dress is dereferenced only
        // when it was rendered. The same pairing recurs for the other two copies, and all of these
        // conditions must change together.
        if (!printerlabel.getPayload().getData().getData().get(position).getReceiver_address().isEmpty()) {
            // Same 220 px split as the sender; 300 + 220 = 520 keeps the first slice inside the
            // right border at x=540.
            if (r_dress.getWidth() > 220) {
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 145, 0, Bitmap.createBitmap(r_dress, 0,0, 220, r_dress.getHeight()),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 165, 0, Bitmap.createBitmap(r_dress, 220, 0, r_dress.getWidth() - 220, r_dress.getHeight()),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
            } else {
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 145, 0 , textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getReceiver_address(), 17),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
            }
        }

        // Rule at y=195 closes the sender/receiver box and opens the 30 px weight row, which ends
        // at the rule at 225.
        xpl_list.add(DataForSendToPrinterTSC.bar(30, 195,510, 4));

        // First of three cells in the weight row, with text at x=50, 200 and 400. A zero-width
        // space joins the label prefix to the weight value.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 205 , 0,
                textAsBitmap("ទំងន់ឥវ៉ាន់\u200b" + printerlabel.getPayload().getData().getData().get(position).getActual_weight(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // The commodity remark is printed as it is, with no label, in the middle cell.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(200, 205 , 0,
                textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getCommodity_remark(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        // The third cell holds a fixed prefix followed by the page name.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(400, 205 , 0,
                textAsBitmap("កញ្ចប់ " + printerlabel.getPayload().getData().getData().get(position).getPage_name(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // Cell dividers at x=190 and x=390 span y=195 to 225, sitting just left of the text at
        // x=200 and x=400.
        xpl_list.add(DataForSendToPrinterTSC.bar(190,195,4,30));
        xpl_list.add(DataForSendToPrinterTSC.bar(390,195,4,30));
        // Closes the weight row. The payment block below it runs from y=230 to y=350 in rows 20 px
        // apart.
        xpl_list.add(DataForSendToPrinterTSC.bar(30,225,510,4));

        // Outer border
        xpl_list.add(DataForSendToPrinterTSC.bar(30,105,4,270));
        // The right border is 270 high, from y=105 to y=375, matching the left border drawn just
        // above.
        xpl_list.add(DataForSendToPrinterTSC.bar(540,105,4,270));
        // Bottom rule at 375 = 105 + 270 closes the box; the two note lines at 385 and 405 fall
        // outside it.
        xpl_list.add(DataForSendToPrinterTSC.bar(30,375,510,4));

        // Payment method title, read from the shipment's nested payment method object.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 230, 0,
                textAsBitmap("វិធីសាស្រ្តទូទាត់ : " + printerlabel.getPayload().getData().getData().get(position).getCompany_payment_method().getPayment_method_title(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // The COD value, a space, then the symbol of the COD currency.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 250 , 0,
                textAsBitmap("តម្លៃឥវ៉ាន់ (COD) : " + printerlabel.getPayload().getData().getData().get(position).getCod_value() + " "+ printerlabel.getPayload().getData().getData().get(position).getCod_value_currency().getCurrency_symbol() , 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // The freight value, a space, then the symbol of the freight currency.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 270 , 0,
                textAsBitmap("ថ្លៃដឹកជញ្ចូន     : " + printerlabel.getPayload().getData().getData().get(position).getFreight_value()+ " "+ printerlabel.getPayload().getData().getData().get(position).getFreight_currency().getCurrency_symbol(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // This row prints its label only; no value is appended.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 290 , 0,
                textAsBitmap("ថ្លៃផ្សេងៗ\u200b      : \u200b", 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // This row's value is the freight value and freight currency again; no COD or other amount
        // is added to it.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50,  310 , 0,
                textAsBitmap("សរុប         : \u200b" + printerlabel.getPayload().getData().getData().get(position).getFreight_value()+ " "+ printerlabel.getPayload().getData().getData().get(position).getFreight_currency().getCurrency_symbol(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // Username of the creating user, from the nested created_by object.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50,  330 , 0,
                textAsBitmap("អ្នកបង្កើត       : \u200b" + printerlabel.getPayload().getData().getData().get(position).getCreated_by().getUsername(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // The created_at value is printed as received, without reformatting.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50,  350 , 0,
                textAsBitmap("កាលបរិច្ឆេទ       : \u200b" + printerlabel.getPayload().getData().getData().get(position).getCreated_at(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // QR code at (400,235), to the right of the payment rows, with error correction L, cell
        // width 4, auto mode, no rotation, model 2 and mask 7. Its data is a fixed tracking
        // address with the tracking number appended as the query value.
        xpl_list.add(DataForSendToPrinterTSC.qrCode(400, 235, "L", 4, "A", 0, "M2", "S7",
                "http://tracking.example/shipment/tracking?tracking_numbers=" + printerlabel.getPayload().getData().getData().get(position).getShipment_tracking_number() ));

        // Two fixed note lines, at y=385 and y=405, below the first copy's box.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 385 , 0,
                textAsBitmap("- សំណងច្រើនបំផុត ១០ដងនៃតម្លៃមញ្ចើនិងមិនលើស ៨០ មឺុនរៀល\u200b", 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 405,0,
                textAsBitmap("- ក្រុមហ៊ុនមិនទទួលខុសត្រូវលើការបាត់បង់បើបញ្ញើរមិនមានអ្នកមកយកលើសពី 7 ថ្ញៃ",17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // The second copy begins here. Every y in this copy is the first copy's y plus 470: the
        // barcode moves from 25 to 495, the box top from 105 to 575 and the first text row from
        // 125 to 595.
        xpl_list.add(DataForSendToPrinterTSC.barCode(30, 495, "128",
                50,
                1,0,2,2,
                printerlabel.getPayload().getData().getData().get(position).getShipment_tracking_number()));

        // Box top for the second copy: 575 = 105 + 470.
        xpl_list.add(DataForSendToPrinterTSC.bar(30,575,510, 4));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 595, 0,
                textAsBitmap("( " + printerlabel.getPayload().getData().getData().get(position).getSender_name() +" ) " + printerlabel.getPayload().getData().getData().get(position).getSender_phone() , 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // Reuses the width of s_dress, so the second copy splits the sender address exactly as the
        // first copy did.
        if (s_dress.getWidth() > 220) {
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 615, 0, Bitmap.createBitmap(s_dress, 0,0, 220, s_dress.getHeight()),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 635, 0, Bitmap.createBitmap(s_dress, 220, 0, s_dress.getWidth() - 220, s_dress.getHeight()),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
        } else {
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 615, 0 , textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getSender_address(), 17),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
        }

        // The column divider spans y=575 to 665, the first copy's 105–195 shifted by 470.
        xpl_list.add(DataForSendToPrinterTSC.bar(280,575,4, 90));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 595, 0,
                textAsBitmap("( " + printerlabel.getPayload().getData().getData().get(position).getReceiver_name() +" ) " + printerlabel.getPayload().getData().getData().get(position).getReceiver_phone() , 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // Same pairing with the null r_dress as in the first copy; r_dress is used only when the
        // receiver address is not empty.
        if (!printerlabel.getPayload().getData().getData().get(position).getReceiver_address().isEmpty()) {
            if (r_dress.getWidth() > 220) {
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 615, 0, Bitmap.createBitmap(r_dress, 0,0, 220, r_dress.getHeight()),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 635, 0, Bitmap.createBitmap(r_dress, 220, 0, r_dress.getWidth() - 220, r_dress.getHeight()),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
            } else {
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 615, 0 , textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getReceiver_address(), 17),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
            }
        }

        // 665 = 195 + 470, closing the sender/receiver box of the second copy.
        xpl_list.add(DataForSendToPrinterTSC.bar(30, 665,510, 4));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 675 , 0,
                textAsBitmap("ទំងន់ឥវ៉ាន់\u200b" + printerlabel.getPayload().getData().getData().get(position).getActual_weight(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(200, 675 , 0,
                textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getCommodity_remark(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(400, 675 , 0,
                textAsBitmap("កញ្ចប់ " + printerlabel.getPayload().getData().getData().get(position).getPage_name(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bar(190,665,4,30));
        xpl_list.add(DataForSendToPrinterTSC.bar(390,665,4,30));


        // Closes the weight row at 695 = 225 + 470.
        xpl_list.add(DataForSendToPrinterTSC.bar(30,695,510,4));

        // Outer border, second copy
        xpl_list.add(DataForSendToPrinterTSC.bar(30,575,4,270));
        // The right border spans y=575 to 845, and the bottom rule below sits at 845 = 575 + 270.
        xpl_list.add(DataForSendToPrinterTSC.bar(540,575,4,270));
        xpl_list.add(DataForSendToPrinterTSC.bar(30,845,510,4));

        // The payment rows start at 700 = 230 + 470 and keep the 20 px step.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 700, 0,
                textAsBitmap("វិធីសាស្រ្តទូទាត់ : " + printerlabel.getPayload().getData().getData().get(position).getCompany_payment_method().getPayment_method_title(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 720 , 0,
                textAsBitmap("តម្លៃឥវ៉ាន់ (COD) : " + printerlabel.getPayload().getData().getData().get(position).getCod_value() + " "+ printerlabel.getPayload().getData().getData().get(position).getCod_value_currency().getCurrency_symbol() ,17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 740 , 0,
                textAsBitmap("ថ្លៃដឹកជញ្ចូន     : " + printerlabel.getPayload().getData().getData().get(position).getFreight_value()+ " "+ printerlabel.getPayload().getData().getData().get(position).getFreight_currency().getCurrency_symbol(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 760, 0,
                textAsBitmap("ថ្លៃផ្សេងៗ\u200b      : \u200b",17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 780 , 0,
                textAsBitmap("សរុប         : \u200b" + printerlabel.getPayload().getData().getData().get(position).getFreight_value()+ " "+ printerlabel.getPayload().getData().getData().get(position).getFreight_currency().getCurrency_symbol(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 800 , 0,
                textAsBitmap("អ្នកបង្កើត       : \u200b" + printerlabel.getPayload().getData().getData().get(position).getCreated_by().getUsername(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 820 , 0,
                textAsBitmap("កាលបរិច្ឆេទ       : \u200b"+ printerlabel.getPayload().getData().getData().get(position).getCreated_at(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // QR code at y=705 = 235 + 470, with the same options and data as the first copy.
        xpl_list.add(DataForSendToPrinterTSC.qrCode(400, 705, "L", 4, "A", 0, "M2", "S7",
                "http://tracking.example/shipment/tracking?tracking_numbers=" + printerlabel.getPayload().getData().getData().get(position).getShipment_tracking_number() ));

        // Notes at 855 and 875, the first copy's 385 and 405 plus 470.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 855, 0,
                textAsBitmap("- សំណងច្រើនបំផុត ១០ដងនៃតម្លៃមញ្ចើនិងមិនលើស ៨០ មឺុនរៀល\u200b",17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 875,0,
                textAsBitmap("- ក្រុមហ៊ុនមិនទទួលខុសត្រូវលើការបាត់បង់បើបញ្ញើរមិនមានអ្នកមកយកលើសពី 7 ថ្ញៃ",17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // The third copy begins here, with a 475 offset from the second (495→970, 575→1050), so
        // its y values are the first copy's plus 945.
        xpl_list.add(DataForSendToPrinterTSC.barCode(30, 970, "128",
                50,
                1,0,2,2,
                printerlabel.getPayload().getData().getData().get(position).getShipment_tracking_number()));

        // Box top for the third copy at 1050 = 575 + 475.
        xpl_list.add(DataForSendToPrinterTSC.bar(30,1050,510, 4));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1070, 0,
                textAsBitmap("( " + printerlabel.getPayload().getData().getData().get(position).getSender_name() +" ) " + printerlabel.getPayload().getData().getData().get(position).getSender_phone() , 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // The third and last use of the width of s_dress, keeping all three sender addresses split
        // alike.
        if (s_dress.getWidth() > 220) {
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1090, 0, Bitmap.createBitmap(s_dress, 0,0, 220, s_dress.getHeight()),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1110, 0, Bitmap.createBitmap(s_dress, 220, 0, s_dress.getWidth() - 220, s_dress.getHeight()),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
        } else {
            xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1090, 0 , textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getSender_address(), 17),
                    BitmapToByteData.BmpType.Threshold,350, 7500));
        }

        // Divider from y=1050 to 1140, the second copy's span plus 475.
        xpl_list.add(DataForSendToPrinterTSC.bar(280,1050,4, 90));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 1070, 0,
                textAsBitmap("( " + printerlabel.getPayload().getData().getData().get(position).getReceiver_name() +" ) " + printerlabel.getPayload().getData().getData().get(position).getReceiver_phone() , 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // Same pairing with the null r_dress, for the third copy.
        if (!printerlabel.getPayload().getData().getData().get(position).getReceiver_address().isEmpty()) {
            if (r_dress.getWidth() > 220) {
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 1090, 0, Bitmap.createBitmap(r_dress, 0,0, 220, r_dress.getHeight()),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 1110, 0, Bitmap.createBitmap(r_dress, 220, 0, r_dress.getWidth() - 220, r_dress.getHeight()),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
            } else {
                xpl_list.add(DataForSendToPrinterTSC.bitmap(300, 1090, 0 , textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getReceiver_address(), 17),
                        BitmapToByteData.BmpType.Threshold,350, 7500));
            }
        }
        // 1140 = 665 + 475, closing the sender/receiver box.
        xpl_list.add(DataForSendToPrinterTSC.bar(30, 1140,510, 4));


        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1150 , 0,
                textAsBitmap("ទំងន់ឥវ៉ាន់\u200b" + printerlabel.getPayload().getData().getData().get(position).getActual_weight(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(200, 1150 , 0,
                textAsBitmap(printerlabel.getPayload().getData().getData().get(position).getCommodity_remark(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(400, 1150 , 0,
                textAsBitmap("កញ្ចប់ " + printerlabel.getPayload().getData().getData().get(position).getPage_name(), 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));



        // Cell dividers for the third weight row, from y=1140 to 1170.
        xpl_list.add(DataForSendToPrinterTSC.bar(190,1140,4,30));
        xpl_list.add(DataForSendToPrinterTSC.bar(390,1140,4,30));
        xpl_list.add(DataForSendToPrinterTSC.bar(30,1170,510,4));

        // Outer border, third copy
        xpl_list.add(DataForSendToPrinterTSC.bar(30,1050,4,270));
        // The right border spans y=1050 to 1320, and the bottom rule below sits at 1320 = 1050 +
        // 270.
        xpl_list.add(DataForSendToPrinterTSC.bar(540,1050,4,270));
        xpl_list.add(DataForSendToPrinterTSC.bar(30,1320,510,4));

        // The payment rows start at 1175 = 700 + 475.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1175, 0,
                textAsBitmap("វិធីសាស្រ្តទូទាត់ : " + printerlabel.getPayload().getData().getData().get(position).getCompany_payment_method().getPayment_method_title(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1195 , 0,
                textAsBitmap("តម្លៃឥវ៉ាន់ (COD) : " + printerlabel.getPayload().getData().getData().get(position).getCod_value() + " "+ printerlabel.getPayload().getData().getData().get(position).getCod_value_currency().getCurrency_symbol(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1215 , 0,
                textAsBitmap("ថ្លៃដឹកជញ្ចូន     : " + printerlabel.getPayload().getData().getData().get(position).getFreight_value()+ " "+ printerlabel.getPayload().getData().getData().get(position).getFreight_currency().getCurrency_symbol(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1235, 0,
                textAsBitmap("ថ្លៃផ្សេងៗ\u200b      : \u200b",17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50,  1255 , 0,
                textAsBitmap("សរុប         : \u200b" + printerlabel.getPayload().getData().getData().get(position).getFreight_value()+ " "+ printerlabel.getPayload().getData().getData().get(position).getFreight_currency().getCurrency_symbol(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1275 , 0,
                textAsBitmap("អ្នកបង្កើត       :  \u200b" + printerlabel.getPayload().getData().getData().get(position).getCreated_by().getUsername(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));





        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1295 , 0,
                textAsBitmap("កាលបរិច្ឆេទ       : \u200b"+ printerlabel.getPayload().getData().getData().get(position).getCreated_at(),17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // QR code at y=1180 = 705 + 475.
        xpl_list.add(DataForSendToPrinterTSC.qrCode(400, 1180, "L", 4, "A", 0, "M2", "S7",
                "http://tracking.example/shipment/tracking?tracking_numbers=" + printerlabel.getPayload().getData().getData().get(position).getShipment_tracking_number() ));

        // Notes at 1330 and 1350, the lowest drawing on the page.
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1330, 0,
                textAsBitmap("- សំណងច្រើនបំផុត ១០ដងនៃតម្លៃមញ្ចើនិងមិនលើស ៨០ មឺុនរៀល\u200b", 17),
                BitmapToByteData.BmpType.Threshold,350, 7500));
        xpl_list.add(DataForSendToPrinterTSC.bitmap(50, 1350,0,
                textAsBitmap("- ក្រុមហ៊ុនមិនទទួលខុសត្រូវលើការបាត់បង់បើបញ្ញើរមិនមានអ្នកមកយកលើសពី 7 ថ្ញៃ",17),
                BitmapToByteData.BmpType.Threshold,350, 7500));

        // Issued after every drawing command. One set is printed, and since all three copies sit
        // in the same image buffer, they come out together on one label.
        xpl_list.add(DataForSendToPrinterTSC.print(1));
        // The caller receives the commands in drawing order and must send them in that order.
        return xpl_list;
    }

    // Java method to create image from text
    public static Bitmap textAsBitmap(String text, float textSize) {
        // A new Paint is made on each call, so calls share no drawing state.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        // Since ascent() is negative, baseline is its magnitude; if ascent were -16, the baseline
        // would sit 16 px down, so the tallest glyphs start at row 0.
        float baseline = -paint.ascent(); // ascent() is negative
        // Empty text measures 0 px wide, and Bitmap.createBitmap rejects a zero width, so the
        // width is kept at 1 px or more.
        int width = Math.max(1, (int) (paint.measureText(text) + 0.5f)); // round
        // Height is ascent plus descent, rounded by adding 0.5 before truncating. A baseline of
        // 16.2 and a descent of 4.3 give (int) 21.0 = 21 rows.
        int height = (int) (baseline + paint.descent() + 0.5f);
        // An ARGB_8888 bitmap starts fully transparent.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Filled white first so pixels not covered by glyphs are white rather than transparent
        // before the printer library converts the bitmap.
        canvas.drawColor(Color.WHITE);
        // With left alignment, x=0 starts the text at the bitmap's left edge, and the computed
        // baseline keeps ascenders and descenders inside the bitmap.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
}
