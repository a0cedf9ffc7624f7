/*
 * Holds three integer ID constants as static fields, and its private constructor stops anyone from
 * creating an instance.
 */
package androidx.fragment;

public final class R$id {
  public static int special_effects_controller_view_tag = 2131231551;
  
  public static int visible_removing_fragment_view_tag = 2131231675;
  
  public static int fragment_container_view_tag = 2131231184;
  
  private R$id() {}
}
