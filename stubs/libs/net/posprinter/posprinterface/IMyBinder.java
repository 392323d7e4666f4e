// Stand-in for the label printer SDK (net.posprinter): what PosprinterService's binder offers:
// connect to a Bluetooth printer, send it command bytes, and listen for what it reports back.
package net.posprinter.posprinterface;

public interface IMyBinder {
    void connectBtPort(String address, UiExecute uiExecute);

    void writeDataByYouself(UiExecute uiExecute, ProcessData processData);

    void acceptdatafromprinter(UiExecute uiExecute);
}
