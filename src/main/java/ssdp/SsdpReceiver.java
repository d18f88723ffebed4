/*
 * Listens on a UDP socket for SSDP messages and hands each one to a DLNA controller. run keeps
 * looping only while the thread field still points to the running thread, so the owner stops it by
 * changing that field or by closing the socket. Closing the socket makes receive throw and ends
 * the loop. A packet that marks a root device is added to the controller, then every
 * search-response listener is notified. thread and listener must be set before run starts, because
 * the controller is read once at the start.
 */
package ssdp;

import dlna.DlnaController;

import event.SearchResponseListener;

import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import util.DebugLog;
import util.ListenerList;

public final class SsdpReceiver implements Runnable {

    public String bindAddress = "";
    public DatagramSocket socket = null;
    public Thread thread;
    public DlnaController listener;

    /**
     * The socket binds to a port chosen by the system; a creation failure is only logged and
     * leaves socket null.
     */
    public SsdpReceiver() {
        closeSocket();

        try {
            socket = new DatagramSocket();
        } catch (Exception e) {
            DebugLog.warn(e);
        }
        thread = null;
        listener = null;
    }

    public final void closeSocket() {
        
        // Nulling after close lets repeated calls, such as the one from finalize, return early.
        if(socket==null){return;}
            try {
                socket.close();
                socket = null;
            } catch (Exception e) {
                DebugLog.warn(e);
            }
        
    }

    /**
     * Bind failures are logged and rethrown so the caller can try another address or port; any
     * other failure is logged and leaves socket null and bindAddress empty.
     */
    public SsdpReceiver(String str, int i) throws BindException {
        
        closeSocket();
        try {
            InetSocketAddress inetSocketAddress = new InetSocketAddress(InetAddress.getByName(str), i);
            socket = new DatagramSocket(inetSocketAddress);
        } catch(BindException e){
                       DebugLog.warn(e);
                   throw e ;
               		}
        catch (Exception e) {
        	
            DebugLog.warn(e);
            thread = null;
            listener = null;
            return;
        }
        bindAddress = str;
        thread = null;
        listener = null;
    }

    @Override
    public final void finalize() {
        closeSocket();
    }

    @Override
    public final void run() {
        Thread currentThread = Thread.currentThread();
        DlnaController controller = listener;
        // Comparing against the current thread lets the owner end the loop by clearing or
        // replacing the thread field.
        while (thread == currentThread) {
            Thread.yield();
            // A new buffer is made for each packet because the packet is handed on to the
            // controller and caches its own bytes.
            byte[] buffer = new byte[1024];
            SsdpPacket ssdpPacket = new SsdpPacket(buffer);

            if (bindAddress.length() <= 0) {
                socket.getLocalAddress().getHostAddress();
            }
            SsdpPacket received;
            try {
                socket.receive(ssdpPacket.packet);
                ssdpPacket.receivedAt = System.currentTimeMillis();
                received = ssdpPacket;
            } catch (Exception e) {
                // Any receive failure, including a closed socket, ends the loop.
                received = null;
            }
            if (received == null) {
                break;
            }
            if (controller != null) {
                try {
                    if (ssdpPacket.isRootDevice()) {
                        controller.addDevice(ssdpPacket);
                    }
                    final ListenerList list = controller.searchResponseListeners;
                    final  int size = list.size();
                  
                    // A listener that throws is logged, and the remaining listeners are still
                    // called.
                    for (int i = 0; i < size; i++) {
                        SearchResponseListener responseListener = (SearchResponseListener) list.get(i);
                        try {
                            responseListener.onSearchResponse();
                        } catch (Exception e2) {
                            DebugLog.warn("SearchResponseListener returned an error:", e2);
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

        }
    }
}
