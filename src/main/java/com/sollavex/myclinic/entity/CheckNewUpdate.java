package com.sollavex.myclinic.entity;

import java.io.Serializable;

public class CheckNewUpdate implements Serializable {
}
