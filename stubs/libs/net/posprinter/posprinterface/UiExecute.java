// Stand-in for the label printer SDK (net.posprinter): the callback told whether a printer
// operation succeeded.
package net.posprinter.posprinterface;

public interface UiExecute {
    void onsucess();

    void onfailed();
}
