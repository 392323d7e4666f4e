package com.evvonor.evvonor_system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.evvonor_system.View.Activity.ChooseCustomerActivity;
import com.evvonor.evvonor_system.View.Activity.LoginActivity;
import com.evvonor.evvonor_system.View.Activity.MainControlActivity;
import com.evvonor.evvonor_system.View.Activity.Other.ChooseCountryActivity;
import com.evvonor.evvonor_system.View.Activity.People.CustomerActivity;
import com.evvonor.evvonor_system.View.Activity.People.CustomerDetailActivity;
import com.evvonor.evvonor_system.View.Activity.People.CustomerFilterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;


/** Jobs 9-12: customer list, detail, create, and the address picker. */
public class CustomerTest extends AppTest {

    @Test
    public void job09_listSearchFilterAndPick() {
        CustomerActivity list = openTile(signIn("admin", "123456"), "Customers");
        waitUntil(() -> text(list, R.id.txtCount).equals("3 / 3"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.imgFunction).getVisibility());
        assertTrue(texts(row(list, R.id.rclCustomerList, 0)).contains("100004"));

        type(list, R.id.edtCustomer, "sokha");
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("1 / 1"));

        // a search that finds nobody leaves an empty list
        type(list, R.id.edtCustomer, "nobody");
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("0 / 0"));

        // the filter: customer type Individual
        click(list, R.id.imgFilter);
        Intent toFilter = nextStarted(list);
        CustomerFilterActivity filter = open(toFilter);
        assertEquals("nobody", text(filter, R.id.edtCustomer));
        type(filter, R.id.edtCustomer, "");
        // an account number too long to be one is not searched for
        type(filter, R.id.edtAccountNumber, "12345678901");
        click(filter, R.id.btnSearch);
        assertFalse(filter.isFinishing());
        type(filter, R.id.edtAccountNumber, "");
        click(filter, R.id.lnCustomerType);
        pick("Individual");
        click(filter, R.id.btnSearch);
        returnResult(list, toFilter, filter);
        waitUntil(() -> text(list, R.id.txtCount).equals("2 / 2"));

        // as a picker (booking, shipment filter): a tap returns the customer
        CustomerActivity picker = start(CustomerActivity.class, new Intent().putExtra("select", true));
        waitUntil(() -> text(picker, R.id.txtCount).equals("3 / 3"));
        row(picker, R.id.rclCustomerList, 2).findViewById(R.id.lnItem).performClick();
        assertTrue(picker.isFinishing());
        JsonObject chosen = JsonParser.parseString(shadowOf(picker).getResultIntent().getStringExtra("data")).getAsJsonObject();
        assertEquals("100002", chosen.get("account_number").getAsString());
    }

    @Test
    public void job09_pagesTenAtATime() {
        for (int i = 0; i < 8; i++) {
            JsonObject copy = server.table("customers").get(1).getAsJsonObject().deepCopy();
            copy.addProperty("customer_id", 10 + i);
            copy.addProperty("account_number", String.valueOf(200000 + i));
            server.table("customers").add(copy);
        }
        CustomerActivity list = openTile(signIn("admin", "123456"), "Customers");
        waitUntil(() -> text(list, R.id.txtCount).equals("10 / 11"));
        RecyclerView rows = list.findViewById(R.id.rclCustomerList);
        rows.smoothScrollToPosition(9);
        waitUntil(() -> text(list, R.id.txtCount).equals("11 / 11"));
    }

    @Test
    public void job10_customerDetail() {
        CustomerActivity list = openTile(signIn("admin", "123456"), "Customers");
        waitUntil(() -> text(list, R.id.txtCount).equals("3 / 3"));
        row(list, R.id.rclCustomerList, 1).findViewById(R.id.lnItem).performClick();
        Activity detail = open(nextStarted(list));
        waitUntil(() -> text(detail, R.id.txtCustomerNo).equals("100003"));
        assertEquals("Dara", text(detail, R.id.txtFirstName));
        assertEquals("Corporate", text(detail, R.id.txtCustomerType));
        assertEquals("Retail shop", text(detail, R.id.txtCustomerReferenceType));
        assertEquals("Cambodia,Siem Reap,Siem Reap City,Sla Kram", text(detail, R.id.txtLocation));
        assertEquals("13.354 , 103.856", text(detail, R.id.txtMapLocation));
    }

    @Test
    public void job11_createCustomer() {
        MainControlActivity main = signIn("admin", "123456");
        CustomerActivity list = openTile(main, "Customers");
        waitUntil(() -> text(list, R.id.txtCount).equals("3 / 3"));
        click(list, R.id.imgFunction);
        Activity create = open(nextStarted(list));
        assertEquals("New customer", text(create, R.id.txtTitle));

        click(create, R.id.btnSave);
        assertEquals(create.getString(R.string.please_select_customer_type), alertShown());

        click(create, R.id.lnCustomerType);
        pick("Corporate");
        click(create, R.id.lnCustomerReferenceType);
        pick("Online shop");
        type(create, R.id.edtReferenceName, "Mekong Books");
        type(create, R.id.edtFirstName, "Vanna");
        type(create, R.id.edtLastName, "Sok");
        click(create, R.id.lnSelectGender);
        pick(create.getString(R.string.male));
        type(create, R.id.edtUsername, "vanna");
        type(create, R.id.edtPassword, "vanna123");
        click(create, R.id.btnSave);
        assertEquals(create.getString(R.string.please_complete_contact), alertShown());

        // address and contact; the place through a free-text suggestion
        click(create, R.id.lnContactAddress);
        Intent toAddress = nextStarted(create);
        Activity address = open(toAddress);
        click(address, R.id.btnSave);
        assertEquals(create.getString(R.string.please_enter_contact_person), alertShown());
        click(address, R.id.lnCountry);
        Intent toCountry = nextStarted(address);
        Activity country = open(toCountry);
        ((CheckBox) country.findViewById(R.id.cbCountry)).setChecked(false);
        type(country, R.id.edtSearchProvince, "tonle");
        click(country, R.id.rclSearch);
        waitUntil(() -> count(country, R.id.rclProvince) == 1);
        row(country, R.id.rclProvince, 0).findViewById(R.id.lnItem).performClick();
        returnResult(address, toCountry, country);
        assertEquals("Tonle Basak", text(address, R.id.txtCommune));
        type(address, R.id.edtContactPerson, "Vanna Sok");
        type(address, R.id.edtContactPhone, "010 777 888");
        type(address, R.id.edtFullAddress, "No. 5, Street 240");
        click(address, R.id.btnSave);
        returnResult(create, toAddress, address);
        assertEquals("Vanna Sok", text(create, R.id.txtContactPerson));

        click(create, R.id.btnSave);
        Intent toDone = nextStarted(create);
        Activity done = open(toDone);
        click(done, R.id.btnFinish);
        returnResult(create, toDone, done);
        assertTrue(create.isFinishing());

        // the new customer is in the list and its detail
        type(list, R.id.edtCustomer, "vanna");
        click(list, R.id.rclSearch);
        waitUntil(() -> text(list, R.id.txtCount).equals("1 / 1"));
        row(list, R.id.rclCustomerList, 0).findViewById(R.id.lnItem).performClick();
        Activity detail = open(nextStarted(list));
        waitUntil(() -> text(detail, R.id.txtUsername).equals("vanna"));
        assertEquals("Cambodia,Phnom Penh,Chamkar Mon,Tonle Basak", text(detail, R.id.txtLocation));
        assertEquals("Mekong Books", text(detail, R.id.txtReferenceName));
        assertEquals("Male", text(detail, R.id.txtGender));
    }

    @Test
    public void job12_addressPickerCountryAndCustomerPickers() {
        CustomerActivity list = openTile(signIn("admin", "123456"), "Customers");
        waitUntil(() -> text(list, R.id.txtCount).equals("3 / 3"));
        click(list, R.id.imgFilter);
        Intent toFilter = nextStarted(list);
        Activity filter = open(toFilter);
        click(filter, R.id.lnLocation);
        Intent toAddress = nextStarted(filter);
        Activity address = open(toAddress);

        click(address, R.id.lnProvince);
        assertEquals(address.getString(R.string.please_choose_country), alertShown());

        // country > province > district > commune, each list from the server
        click(address, R.id.lnCountry);
        Intent toCountry = nextStarted(address);
        Activity country = open(toCountry);
        waitUntil(() -> count(country, R.id.rclProvince) == 4);
        type(country, R.id.edtSearchProvince, "camb");
        assertEquals(1, count(country, R.id.rclProvince));
        row(country, R.id.rclProvince, 0).findViewById(R.id.itemItem).performClick();
        Intent toProvince = nextStarted(country);
        Activity province = open(toProvince);
        assertEquals(3, count(province, R.id.rclProvince));
        row(province, R.id.rclProvince, 0).findViewById(R.id.itemItem).performClick();
        Intent toDistrict = nextStarted(province);
        Activity district = open(toDistrict);
        assertEquals(2, count(district, R.id.rclDistrict));
        row(district, R.id.rclDistrict, 1).findViewById(R.id.itemItem).performClick();
        Intent toCommune = nextStarted(district);
        Activity commune = open(toCommune);
        assertEquals("Cambodia/Phnom Penh/Chamkar Mon/", text(commune, R.id.txtAddress));
        assertEquals(2, count(commune, R.id.rclCommune));
        type(commune, R.id.edtSearchCommune, "tonle");
        assertEquals(1, count(commune, R.id.rclCommune));
        row(commune, R.id.rclCommune, 0).findViewById(R.id.itemItem).performClick();
        returnResult(district, toCommune, commune);
        returnResult(province, toDistrict, district);
        returnResult(country, toProvince, province);
        returnResult(address, toCountry, country);
        returnResult(filter, toAddress, address);
        assertEquals("Cambodia, Phnom Penh, Chamkar Mon, Tonle Basak", text(filter, R.id.txtLocation));
        click(filter, R.id.btnSearch);
        returnResult(list, toFilter, filter);
        waitUntil(() -> text(list, R.id.txtCount).equals("1 / 1"));
        assertTrue(texts(row(list, R.id.rclCustomerList, 0)).contains("Lina"));
        click(list, R.id.imgFilter);
        Activity again = open(nextStarted(list));
        assertEquals("Cambodia, Phnom Penh, Chamkar Mon, Tonle Basak", text(again, R.id.txtLocation));

        // the import country picker
        ChooseCountryActivity countries = start(ChooseCountryActivity.class, new Intent());
        waitUntil(() -> count(countries, R.id.rclProvince) == 4);
        type(countries, R.id.edtSearchProvince, "viet");
        row(countries, R.id.rclProvince, 0).findViewById(R.id.itemItem).performClick();
        assertEquals("Vietnam", shadowOf(countries).getResultIntent().getStringExtra("country_title"));
        assertEquals(3, shadowOf(countries).getResultIntent().getIntExtra("country_id", 0));

        // the older customer search: at least three letters
        ChooseCustomerActivity customers = start(ChooseCustomerActivity.class, new Intent());
        type(customers, R.id.txtSearch, "so");
        click(customers, R.id.btnSearch);
        assertEquals("Please input less 3 text", alertShown());
        type(customers, R.id.txtSearch, "sokha");
        click(customers, R.id.btnSearch);
        waitUntil(() -> count(customers, R.id.rclChooseCustomer) == 1);
        row(customers, R.id.rclChooseCustomer, 0).findViewById(R.id.itemItem).performClick();
        assertEquals("Sokha Chan", shadowOf(customers).getResultIntent().getStringExtra("result"));
        assertEquals(2, shadowOf(customers).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void serverRulesReachTheScreens() {
        MainControlActivity main = signIn("admin", "123456");

        // a taken username is refused with the server's message, and nothing is added
        Activity create = openTile(main, "New customer");
        click(create, R.id.lnCustomerType);
        pick("Individual");
        click(create, R.id.lnCustomerReferenceType);
        pick("Personal");
        type(create, R.id.edtReferenceName, "Sokha again");
        type(create, R.id.edtFirstName, "Sokha");
        type(create, R.id.edtLastName, "Chan");
        click(create, R.id.lnSelectGender);
        pick(create.getString(R.string.female));
        type(create, R.id.edtUsername, "sokha");
        type(create, R.id.edtPassword, "x");
        click(create, R.id.lnContactAddress);
        Intent toAddress = nextStarted(create);
        Activity address = open(toAddress);
        click(address, R.id.lnCountry);
        Intent toCountry = nextStarted(address);
        Activity country = open(toCountry);
        waitUntil(() -> count(country, R.id.rclProvince) == 4);
        // a country without provinces says so instead of opening an empty list
        row(country, R.id.rclProvince, 3).findViewById(R.id.itemItem).performClick();
        assertEquals("System don't have province", alertShown());
        row(country, R.id.rclProvince, 0).findViewById(R.id.itemItem).performClick();
        Intent toProvince = nextStarted(country);
        Activity province = open(toProvince);
        row(province, R.id.rclProvince, 0).findViewById(R.id.imgFinish).performClick();
        returnResult(country, toProvince, province);
        returnResult(address, toCountry, country);
        type(address, R.id.edtContactPerson, "Sokha Chan");
        type(address, R.id.edtContactPhone, "012 345 678");
        type(address, R.id.edtFullAddress, "House 21");
        click(address, R.id.btnSave);
        returnResult(create, toAddress, address);
        click(create, R.id.btnSave);
        assertEquals("Username sokha is already taken", alertShown());
        assertEquals(4, server.table("customers").size());

        // an unknown customer id: the server's reason is shown
        start(CustomerDetailActivity.class, new Intent().putExtra("customer_id", 99));
        assertEquals("Customer not found", alertShown());

        // an ended session sends the list back to the login
        server.sessions.clear();
        CustomerActivity list = openTile(main, "Customers");
        assertEquals(LoginActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    // ---- steps ----
}
