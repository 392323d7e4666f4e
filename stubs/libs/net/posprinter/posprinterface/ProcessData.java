// Stand-in for the label printer SDK (net.posprinter): supplies the command bytes to send,
// built just before they are sent.
package net.posprinter.posprinterface;

import java.util.List;

public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
