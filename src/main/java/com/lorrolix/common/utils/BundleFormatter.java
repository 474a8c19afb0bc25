/*
 * Holds per-bundle formatting state for LocalizedBundle: a buffer and, only when formatting is
 * enabled, an empty MessageFormat for the bundle's locale.
 */
package com.lorrolix.common.utils;

import java.text.MessageFormat;
import java.util.Locale;

final class BundleFormatter {
   final LocalizedBundle bundle;
   private MessageFormat messageFormat;
   private StringBuilder buffer;

   public BundleFormatter(LocalizedBundle bundle, Locale locale, boolean enableFormat) {
      this.bundle = bundle;
      this.buffer = new StringBuilder();
      if (enableFormat) {
         this.messageFormat = new MessageFormat("", locale);
      }

   }
}
