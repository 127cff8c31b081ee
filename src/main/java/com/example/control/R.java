package com.example.control;

public final class R {
    
    private R(){
        
    }
    
    public static final class id{
        private id(){
            
        }
        public static final int dialog_loading_view = 0x7f070027;
        public static final int progressBar1 = 0x7f0700ab;
        public static final int tipTextView = 0x7f0700bf;
    }
    
    public static final class style{
        
        private style(){

        }
        public static final int MyDialogStyle = 0x7f0c0006;
        public static final int PopWindowAnimStyle = 0x7f0c0007;
    }
    
    public static final class layout{
        
        private layout(){
            
        }
        public static final int dialog_loading = 0x7f090002;
        
    }
    
    public static final class mipmap{
        
        private mipmap(){

        }
        public static final int dialog_loading_img = 0x7f0a0000;
        public static final int loading_icon = 0x7f0a0001;
    }
    public static final class drawable{
        
        private drawable(){

        }
        public static final int dialog_loading = 0x7f06000a;
        public static final int loading_bg = 0x7f060021;
        public static final int popup_bg = 0x7f060098;
    }
    
    public static final class anim{
        public static final int dialog_enter = 0x7f010001;
        public static final int dialog_exit = 0x7f010002;
        
        private anim(){

        }
    }
}
