/*
 * Turns a brand string and a model string into a new instance of one of five IModem classes, or
 * returns null. Each brand case first maps the model to a local position number, and a second
 * switch maps that number to a class. A model not listed under its brand leaves pos at -1, and an
 * unknown brand reaches the outer default; in both cases modem stays null. String switches compare
 * with equals, so matching is exact and case-sensitive. Several models share a class, so adding a
 * model means adding a type case and pointing its position at an existing or new class.
 */
package com.Valronor.myshatel.configModem.Factory;

import com.Valronor.myshatel.configModem.Other.Functions;

public class FactoryModem {
    /**
     * A null brand throws NullPointerException at the outer switch. A null type throws only when
     * the brand matches a case, because only then is type switched on.
     */
    public static IModem createModem(String brand, String type){
        IModem modem = null;
        // -1 means the model was not recognised. A position has meaning only inside one brand:
        // position 0 gives ModemTypeA for some brands and ModemTypeC for others.
        int pos = -1;
        new Functions();

        switch (brand){
            case "ZyXEL":
                switch (type){
                    case "P-660HN-Y1H":
                        pos = 0;
                        break;
                    case "DEL 1201":
                        pos = 1;
                        break;
                    case "DEL 1202":
                        pos = 2;
                        break;
                    case "DEL 1312":
                        pos = 3;
                        break;
                    case "P-660HW-T1 v3":
                        pos = 4;
                        break;
                    default:
                        break;
                }
                // Example: the third listed model sets pos 2, which builds a ModemTypeD. The fifth
                // sets pos 4, which builds a ModemTypeB. Positions 0 and 1 both give ModemTypeA.
                switch (pos){
                    case 0:
                        modem = new ModemTypeA();
                        break;
                    case 1:
                        modem = new ModemTypeA();
                        break;
                    case 2:
                        modem = new ModemTypeD();
                        break;
                    case 3:
                        modem = new ModemTypeD();
                        break;
                    case 4:
                        modem = new ModemTypeB();
                        break;
                    default:
                        break;
                }
                break;
            case "CNet":
                switch (type){
                    case "CAR-970":
                        pos = 0;
                        break;
                    default:
                        break;
                }
                // Single-model brand: only position 0 builds a modem, and any other type leaves
                // null.
                switch (pos){
                    case 0:
                        modem = new ModemTypeA();
                        break;
                    default:
                        break;
                }
                break;
            case "HUAWEI":
                switch (type){
                    case "SmartAX MT882a":
                        pos = 0;
                        break;
                    default:
                        break;
                }
                switch (pos){
                    case 0:
                        modem = new ModemTypeA();
                        break;
                    default:
                        break;
                }
                break;
            case "ASUS":
                switch (type){
                    case "DSL N10S":
                        pos = 0;
                        break;
                    default:
                        break;
                }
                switch (pos){
                    case 0:
                        modem = new ModemTypeC();
                        break;
                    default:
                        break;
                }
                break;
            case "Zoltrix":
                switch (type){
                    case "ZW 616":
                        pos = 0;
                        break;
                    case "ZW 919":
                        pos = 1;
                        break;
                    default:
                        break;
                }
                // Two models of one brand go to different classes here: position 0 gives
                // ModemTypeA and position 1 gives ModemTypeC.
                switch (pos){
                    case 0:
                        modem = new ModemTypeA();
                        break;
                    case 1:
                        modem = new ModemTypeC();
                        break;
                    default:
                        break;
                }
                break;
            case "TP-LINK":
                switch (type){
                    case "TD-W8901N":
                        pos = 0;
                        break;
                    case "TD-W8901G":
                        pos = 1;
                        break;
                    case "TD-W8961N":
                        pos = 2;
                        break;
                    case "TD-W8961ND":
                        pos = 3;
                        break;
                    case "TD-W8151N":
                        pos = 4;
                        break;
                    default:
                        break;
                }
                // All five positions fall through to the same ModemTypeA, so the position only
                // separates listed models from unlisted ones.
                switch (pos){
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        modem = new ModemTypeA();
                        break;
                    default:

                        break;
                }
                break;
            case "GNET":
                switch (type){
                    case "AD3004-2T2R":
                        // Positions need not follow listing order: the first model gets 1 and the
                        // second gets 0, and both then lead to ModemTypeA.
                        pos = 1;
                        break;
                    case "AD544":
                        pos = 0;
                        break;
                    default:
                        break;
                }
                switch (pos){
                    case 0:
                    case 1:
                        modem = new ModemTypeA();
                        break;
                    default:

                        break;
                }
                break;
            case "D-Link":
                switch (type){
                    case "DSL-2600U":
                        pos = 0;
                        break;
                    // This model string differs from the next one only by a suffix. Exact matching
                    // sends it to position 4 and ModemTypeC, while the plain string goes to
                    // position 1 and ModemTypeE.
                    case "DSL-2730U Old":
                        pos = 4;
                        break;
                    case "DSL-2730U":
                        pos = 1;
                        break;
                    case "DSL-2750U":
                        pos = 2;
                        break;
                    case "DSL-2740U":
                        pos = 3;
                        break;
                    default:
                        break;
                }
                // Positions 1 and 2 share ModemTypeE, and 3 and 4 share ModemTypeC, through case
                // fall-through.
                switch (pos){
                    case 0:
                        modem = new ModemTypeA();
                        break;
                    case 1:
                    case 2:
                        modem = new ModemTypeE();
                        break;
                    case 3:
                    case 4:
                        modem = new ModemTypeC();
                        break;
                    default:

                        break;
                }
                break;
            case "Alfex":
                switch (type){
                    case "Wireless 4 Ports":
                        pos = 0;
                        break;
                    default:
                        break;
                }
                switch (pos){
                    case 0:
                        modem = new ModemTypeC();
                        break;
                    default:

                        break;
                }
                break;
            default:
                break;
        }
        // Null here means an unsupported brand and model pair, so callers must check before
        // calling connect.
        return modem;
    }
}
