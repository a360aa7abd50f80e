package com.mirivo.fiscalprinter.SDK;

/**
 * Receives the exception that ended the connection.
 */
public abstract interface FiscalSocket$Listener
{
  public abstract void onDisconnect(Exception cause);
}
