/*
 * Supplies a fixed catalogue of dependency-injection points to the Guice AnnotationDatabase base
 * type. Every class, field, annotation and constructor parameter is written as a fully qualified
 * name string, not as a reflected type. Each override receives a collection owned by the caller,
 * adds to it in place and returns nothing. The field and constructor methods share one shape: look
 * up the inner map for an annotation name, create and register it if it is absent, then put a
 * fresh set of member names or constructor signatures for each class. Two further methods add flat
 * sets of class names, and one of them also depends on FragmentUtil flags.
 */
import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import roboguice.fragment.FragmentUtil;

/**
 * Holds no state of its own, so calls may come in any order and repeat without affecting each
 * other beyond the caller's collections. All data lives in string literals inside the methods. A
 * renamed or moved class, field or constructor parameter therefore leaves a literal here that
 * names something that no longer exists, and that literal has to be edited by hand.
 */
public class AnnotationDatabaseImpl extends AnnotationDatabase {
  
  /**
   * Fills a three-level structure for four annotation names. The outer map is keyed by the
   * annotation's fully qualified name, the middle map by the declaring class's name, and the inner
   * set holds plain field names with no types. One class can appear under several annotations
   * without conflict, because each annotation has its own middle map. For example,
   * ProductDetailActivity is listed under InjectExtra with sku, under Inject with three fields and
   * under InjectView with seven.
   */
  @Override
  public void fillAnnotationClassesAndFieldsNames(HashMap<String, Map<String, Set<String>>> mapAnnotationToMapClassWithInjectionNameToFieldSet) {
    // Init some base structures
    Map<String, Set<String>> mapClassWithInjectionNameToFieldSet;
    // Reassigned for every class, and each class gets a new HashSet before its names are added. No
    // two classes share one set instance, so a later add for one class cannot show up in another
    // class's entry.
    Set<String> fieldNameSet;

    // Init some temp vars
    String annotationClassName;

    // Fields with 'InjectExtra' annotation
    annotationClassName = "roboguice.inject.InjectExtra";
    // This is the get-or-create step. If the caller already holds a map for this annotation,
    // entries are added to that map instead of replacing it. Anything placed there earlier
    // survives, except where a class name written here is the same key.
    mapClassWithInjectionNameToFieldSet = mapAnnotationToMapClassWithInjectionNameToFieldSet.get(annotationClassName);
    if(mapClassWithInjectionNameToFieldSet == null)
    {
      mapClassWithInjectionNameToFieldSet = new HashMap<String, Set<String>>();
      // Registering the new map before filling it is enough, because the following puts go into
      // the same object that the outer map now references.
      mapAnnotationToMapClassWithInjectionNameToFieldSet.put(annotationClassName, mapClassWithInjectionNameToFieldSet);
    }
    // Put on a class key replaces that class's whole set rather than merging into it. InjectExtra
    // ends up with one class, ProductDetailActivity, holding the single field sku.
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("sku");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.buy.lesson_pack.ProductDetailActivity", fieldNameSet);

    // Fields with 'Inject' annotation
    annotationClassName = "com.google.inject.Inject";
    // Same get-or-create step as above, now keyed by Guice's own Inject annotation. This is the
    // largest field group: eighteen classes, each put exactly once.
    mapClassWithInjectionNameToFieldSet = mapAnnotationToMapClassWithInjectionNameToFieldSet.get(annotationClassName);
    if(mapClassWithInjectionNameToFieldSet == null)
    {
      mapClassWithInjectionNameToFieldSet = new HashMap<String, Set<String>>();
      mapAnnotationToMapClassWithInjectionNameToFieldSet.put(annotationClassName, mapClassWithInjectionNameToFieldSet);
    }
    fieldNameSet = new HashSet<String>();
    // Several names are added on one line. Their order carries no meaning, since a HashSet keeps
    // no insertion order, and adding a name that is already there would still leave one entry.
    fieldNameSet.add("externalStorageStateReceiver");fieldNameSet.add("analyticsManager");
    // Keys are exact class names, so each class lists only the names written in its own entry.
    // Nothing here links, for example, BaseTrackingActivity's analyticsManager to any other class
    // that has a field with the same name.
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.ChemProApplication", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("signUpManager");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.activities.MainActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("externalStorageStateHandler");fieldNameSet.add("lessons");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.dialog.LongClickPurchasedDialogFragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("amazon");fieldNameSet.add("videoStartPoints");fieldNameSet.add("analyticsManager");fieldNameSet.add("streamingHandler");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.VideoActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("analyticsManager");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.base.BaseTrackingActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("highSchoolRepo");fieldNameSet.add("collegeRepo");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.signup.fragment.SignUpPage2Fragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("analyticsManager");fieldNameSet.add("pagerAdapter");fieldNameSet.add("signUpManager");fieldNameSet.add("signUpModelRepo");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.activities.SignUpActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("chemistryCourseRepo");fieldNameSet.add("majorsRepo");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.signup.fragment.SignUpPage3Fragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("externalStorageStateHandler");fieldNameSet.add("inventory");fieldNameSet.add("lessons");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.lessons.models.Lesson", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("arrayAdapter");fieldNameSet.add("lessons");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.lessons.fragment.LessonsFragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("customFont");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.base.ChemProBaseActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("analyticsManager");fieldNameSet.add("iapHandler");fieldNameSet.add("inventory");
    // ProductDetailActivity also appears under InjectExtra and InjectView. Those are separate
    // middle maps, so this put leaves the sku entry above intact and only sets this class's Inject
    // fields: analyticsManager, iapHandler and inventory.
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.buy.lesson_pack.ProductDetailActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("adapter");fieldNameSet.add("inventory");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.flashcards.selection.FlashcardSelectionFragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("adapter");fieldNameSet.add("inventory");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("customFont");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.flashcards.display.FlashcardActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("customFont");fieldNameSet.add("analyticsManager");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.contact.ContactFragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("lessons");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.dialog.LongClickUnpurchasedDialogFragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("signUpModelRepo");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.signup.fragment.BaseSignUpPageFragment", fieldNameSet);

    // Fields with 'InjectView' annotation
    annotationClassName = "roboguice.inject.InjectView";
    // InjectView covers twelve classes. SignUpPage1Fragment and SignUpPage4Fragment appear only in
    // this group of the field maps, with emailInput and getStartedButton respectively.
    mapClassWithInjectionNameToFieldSet = mapAnnotationToMapClassWithInjectionNameToFieldSet.get(annotationClassName);
    if(mapClassWithInjectionNameToFieldSet == null)
    {
      mapClassWithInjectionNameToFieldSet = new HashMap<String, Set<String>>();
      mapAnnotationToMapClassWithInjectionNameToFieldSet.put(annotationClassName, mapClassWithInjectionNameToFieldSet);
    }
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("emailInput");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.signup.fragment.SignUpPage1Fragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("priceTextView");fieldNameSet.add("iconImageView");fieldNameSet.add("descriptionTextView");fieldNameSet.add("titleTextView");fieldNameSet.add("revisionTextView");fieldNameSet.add("filesizeTextView");fieldNameSet.add("buyButton");
    // Seven names for ProductDetailActivity. This is a different key space from the Inject put for
    // the same class, so both sets stay in the caller's structure side by side.
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.buy.lesson_pack.ProductDetailActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("listView");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.flashcards.selection.FlashcardSelectionFragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("tabLayout");fieldNameSet.add("viewPager");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.activities.MainActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("studentButton");fieldNameSet.add("collegeButton");fieldNameSet.add("instructorButton");fieldNameSet.add("highschoolButton");fieldNameSet.add("schoolNameInput");fieldNameSet.add("institutionTypeContainer");fieldNameSet.add("schoolNameHeadlineTextView");fieldNameSet.add("atAnInstitutionTextView");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.signup.fragment.SignUpPage2Fragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("viewPager");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.activities.SignUpActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("getStartedButton");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.signup.fragment.SignUpPage4Fragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("studentViewGroup");fieldNameSet.add("majorInput");fieldNameSet.add("afterTeacherCourseButton");fieldNameSet.add("afterStudentCourseButton");fieldNameSet.add("viewFlipper");fieldNameSet.add("myMajorTextView");fieldNameSet.add("instructorViewGroup");fieldNameSet.add("myCourseInput");fieldNameSet.add("teacherCourseInput");fieldNameSet.add("studentCourseInput");
    // SignUpPage3Fragment has the largest single field set in this method, ten names. Its Inject
    // entry, chemistryCourseRepo and majorsRepo, sits separately under the Inject annotation.
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.signup.fragment.SignUpPage3Fragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("inventoryListView");fieldNameSet.add("loadingTextView");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("shuffleButton");fieldNameSet.add("backButton");fieldNameSet.add("flashCardSetName");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.flashcards.display.FlashcardActivity", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("eshare");fieldNameSet.add("facebookTextView");fieldNameSet.add("fbshare");fieldNameSet.add("contactTextView");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.contact.ContactFragment", fieldNameSet);
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("lessonsListView");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.lessons.fragment.LessonsFragment", fieldNameSet);

    // Fields with 'InjectResource' annotation
    annotationClassName = "roboguice.inject.InjectResource";
    // InjectResource gets a single class. FlashcardSelectionFragment therefore appears under three
    // annotations: Inject with adapter and inventory, InjectView with listView, and InjectResource
    // with gray.
    mapClassWithInjectionNameToFieldSet = mapAnnotationToMapClassWithInjectionNameToFieldSet.get(annotationClassName);
    if(mapClassWithInjectionNameToFieldSet == null)
    {
      mapClassWithInjectionNameToFieldSet = new HashMap<String, Set<String>>();
      mapAnnotationToMapClassWithInjectionNameToFieldSet.put(annotationClassName, mapClassWithInjectionNameToFieldSet);
    }
    // A fresh set is still created for the lone field gray, following the same pattern as the
    // other groups.
    fieldNameSet = new HashSet<String>();
    fieldNameSet.add("gray");
    mapClassWithInjectionNameToFieldSet.put("com.sydarex.chempro.flashcards.selection.FlashcardSelectionFragment", fieldNameSet);

  }

  /**
   * Leaves the caller's map untouched. No annotation-to-method entries are recorded, so the map
   * keeps only what it held before the call, possibly nothing.
   */
  @Override
  public void fillAnnotationClassesAndMethods(HashMap<String, Map<String, Set<String>>> mapAnnotationToMapClassWithInjectionNameToMethodsSet) {
  }

  /**
   * Records constructors under Guice's Inject annotation, using the same three-level shape as the
   * field method but with signature strings in the inner set. Only this one annotation is filled.
   * There are thirty-five distinct classes, and every class gets a set holding exactly one
   * signature.
   */
  @Override
  public void fillAnnotationClassesAndConstructors(HashMap<String, Map<String, Set<String>>> mapAnnotationToMapClassWithInjectionNameToConstructorsSet) {
    // Init some base structures
    Map<String, Set<String>> mapClassWithInjectionNameToConstructorSet;
    // Like the field method, a new set is created per class so that no signature is shared between
    // class entries.
    Set<String> constructorSet;

    // Init some temp vars
    String annotationClassName;

    // Constructors with 'Inject' annotation
    annotationClassName = "com.google.inject.Inject";
    // Get-or-create on the Inject key. If the caller passes in a map for this annotation,
    // constructor entries for other class names in it are kept.
    mapClassWithInjectionNameToConstructorSet = mapAnnotationToMapClassWithInjectionNameToConstructorsSet.get(annotationClassName);
    if(mapClassWithInjectionNameToConstructorSet == null)
    {
      mapClassWithInjectionNameToConstructorSet = new HashMap<String, Set<String>>();
      mapAnnotationToMapClassWithInjectionNameToConstructorsSet.put(annotationClassName, mapClassWithInjectionNameToConstructorSet);
    }
    constructorSet = new HashSet<String>();
    // Signature string is the JVM constructor name <init> followed by parameter types, each fully
    // qualified and preceded by a colon. This one denotes a constructor taking a single
    // android.content.Context.
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.external_storage.ApplicationFilesDirectoryHandler", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:com.sydarex.chempro.util.CPPreferences");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.lessons.models.VideoStartPoints", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.util.CPPreferences", constructorSet);
    constructorSet = new HashSet<String>();
    // Splitting this string on colons gives four tokens: <init>, then LayoutInflater,
    // CPInventoryRepo and CustomFont, which means a three-parameter constructor. All three types
    // also appear among the bindable classes below. CPInventoryRepo and CustomFont each have their
    // own constructor entry in this map.
    constructorSet.add("<init>:android.view.LayoutInflater:com.sydarex.chempro.iap.igor.CPInventoryRepo:com.sydarex.chempro.util.CustomFont");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.buy.selection.InventoryAdapter", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context:com.sydarex.chempro.external_storage_state.ExternalStorageStateReceiver");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context:com.sydarex.chempro.flashcards.selection.FlashcardSetListItemController:com.sydarex.chempro.util.CustomFont:android.content.res.Resources");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.flashcards.selection.SelectionListAdapter", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.support.v4.app.FragmentManager");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.signup.SignUpPagerAdapter", constructorSet);
    constructorSet = new HashSet<String>();
    // <init> with no colon denotes a constructor with no parameters. The map has five of these:
    // ChemProProductFactory, SignUpModelRepo, InstallData, ExternalStorageStateReceiver and
    // FlashcardSetEnabledStateFactory.
    constructorSet.add("<init>");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.iap.igor.ChemProProductFactory", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.app.Application");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.util.DisplayUtils", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.dialog.CPDialogHandler", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.app.Application");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.analytics.AnalyticsManager", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:com.sydarex.chempro.iap.igor.CPInventoryRepo");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.flashcards.selection.FlashcardLockStateController", constructorSet);
    constructorSet = new HashSet<String>();
    // CPInventoryRepo takes four parameters: IgorIAPHandler, CPPreferences, ChemProProductFactory
    // and InstallData. All four have their own entries in this map. The entries form a graph of
    // dependencies rather than a sequence, so their order within the method does not matter.
    constructorSet.add("<init>:com.sydarex.chempro.iap.igor.IgorIAPHandler:com.sydarex.chempro.util.CPPreferences:com.sydarex.chempro.iap.igor.ChemProProductFactory:com.sydarex.chempro.iap.igor.data.InstallData");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.iap.igor.CPInventoryRepo", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context:com.sydarex.chempro.flashcards.selection.FlashcardSetDataFactory:com.sydarex.chempro.flashcards.selection.FlashcardSetEnabledStateFactory:com.sydarex.chempro.flashcards.selection.FlashcardLockStateController");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.flashcards.selection.FlashcardSetListItemController", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.signup.SignUpModelRepo", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context:com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.lessons.models.Lessons", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.res.AssetManager");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.repositories.MajorsRepo", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.iap.amazon.Amazon", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:com.sydarex.chempro.util.CPPreferences");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.signup.SignUpManager", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.res.AssetManager");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.repositories.CollegeRepo", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.streaming.StreamingHandler", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.iap.igor.data.InstallData", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.lessons.fragment.AvailableStateActions", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler:com.sydarex.chempro.lessons.fragment.AvailableStateActions:com.sydarex.chempro.lessons.fragment.UnavailableStateActions");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.lessons.fragment.LessonsExternalStorageStateDelegate", constructorSet);
    constructorSet = new HashSet<String>();
    // LessonItemArrayAdapter has the longest signature, eight parameter types. It mixes platform
    // types such as Context, LayoutInflater and Resources with app classes such as Lessons and
    // CPDialogHandler. The string describes that exact list of types, so editing the constructor's
    // parameters means editing this literal to match.
    constructorSet.add("<init>:android.content.Context:android.view.LayoutInflater:com.sydarex.chempro.lessons.models.Lessons:android.content.res.Resources:com.sydarex.chempro.util.CustomFont:com.sydarex.chempro.lessons.fragment.LessonsExternalStorageStateDelegate:com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler:com.sydarex.chempro.dialog.CPDialogHandler");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.lessons.fragment.LessonItemArrayAdapter", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.lessons.fragment.UnavailableStateActions", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.view.WindowManager");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.util.DisplayDetails", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.external_storage_state.ExternalStorageStateReceiver", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.flashcards.selection.FlashcardSetEnabledStateFactory", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.res.Resources");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.repositories.ChemistryCourseRepo", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.res.AssetManager");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.repositories.CollegeRepoOld", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.res.AssetManager");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.repositories.HighSchoolRepo", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.util.CustomFont", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.flashcards.selection.FlashcardSetDataFactory", constructorSet);
    constructorSet = new HashSet<String>();
    constructorSet.add("<init>:android.content.Context:com.sydarex.chempro.iap.igor.ChemProProductFactory");
    mapClassWithInjectionNameToConstructorSet.put("com.sydarex.chempro.iap.igor.IgorIAPHandler", constructorSet);

  }

  /**
   * Adds a flat list of class names to the caller's set. The fifty-five names are exactly the
   * class keys used above: the twenty classes in the field maps and the thirty-five in the
   * constructor map, with no class in both. HashSet ignores any name the caller already holds. A
   * class given a new field or constructor entry above would therefore also need a line here to
   * keep the two lists in step.
   */
  @Override
  public void fillClassesContainingInjectionPointSet(HashSet<String> classesContainingInjectionPointSet) {
    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.external_storage.ApplicationFilesDirectoryHandler");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.lessons.models.VideoStartPoints");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.activities.MainActivity");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.buy.selection.InventoryAdapter");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.base.BaseTrackingActivity");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.signup.fragment.SignUpPage2Fragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.signup.fragment.SignUpPage4Fragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.signup.SignUpPagerAdapter");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.iap.igor.ChemProProductFactory");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.dialog.CPDialogHandler");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.analytics.AnalyticsManager");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.iap.igor.CPInventoryRepo");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.flashcards.selection.FlashcardSetListItemController");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.repositories.MajorsRepo");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.ChemProApplication");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.iap.amazon.Amazon");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.signup.SignUpManager");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.dialog.LongClickPurchasedDialogFragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.streaming.StreamingHandler");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.iap.igor.data.InstallData");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.lessons.fragment.AvailableStateActions");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.lessons.fragment.LessonsExternalStorageStateDelegate");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.lessons.models.Lesson");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.lessons.fragment.LessonItemArrayAdapter");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.lessons.fragment.LessonsFragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.lessons.fragment.UnavailableStateActions");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.repositories.ChemistryCourseRepo");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.repositories.CollegeRepoOld");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.repositories.HighSchoolRepo");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.util.CustomFont");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.flashcards.selection.FlashcardSetDataFactory");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.signup.fragment.SignUpPage1Fragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.util.CPPreferences");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.flashcards.selection.SelectionListAdapter");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.activities.SignUpActivity");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.signup.fragment.SignUpPage3Fragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.util.DisplayUtils");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.flashcards.selection.FlashcardLockStateController");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.flashcards.selection.FlashcardSelectionFragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.flashcards.display.FlashcardActivity");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.signup.SignUpModelRepo");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.dialog.LongClickUnpurchasedDialogFragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.lessons.models.Lessons");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.repositories.CollegeRepo");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.VideoActivity");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.base.ChemProBaseActivity");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.util.DisplayDetails");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.buy.lesson_pack.ProductDetailActivity");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.external_storage_state.ExternalStorageStateReceiver");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.flashcards.selection.FlashcardSetEnabledStateFactory");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.buy.selection.BuyLessonsSelectionActivity");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.contact.ContactFragment");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.iap.igor.IgorIAPHandler");

    // Init matching class name
    classesContainingInjectionPointSet.add("com.sydarex.chempro.signup.fragment.BaseSignUpPageFragment");

  }

  /**
   * Adds type names to the caller's set: the app's own classes alongside platform types such as
   * widgets, Context, Resources and AssetManager, plus java.lang.String and Drawable. The fixed
   * list comes first. After it, two FragmentUtil flags decide further adds. The support-library
   * FragmentManager is already in the fixed list, so as a HashSet add the hasSupport check leaves
   * the set unchanged. Only the hasNative check decides whether android.app.FragmentManager is
   * present.
   */
  @Override
  public void fillBindableClasses(HashSet<String> injectedClasses) {

    // Order of these adds has no effect on the result, since the target is a HashSet and each call
    // either inserts a new name or finds it already there.
    injectedClasses.add("com.sydarex.chempro.lessons.models.VideoStartPoints");
    injectedClasses.add("android.widget.ImageButton");
    injectedClasses.add("com.sydarex.chempro.buy.selection.InventoryAdapter");
    injectedClasses.add("android.widget.ImageView");
    injectedClasses.add("android.view.WindowManager");
    injectedClasses.add("com.sydarex.chempro.signup.SignUpPagerAdapter");
    injectedClasses.add("com.sydarex.chempro.iap.igor.ChemProProductFactory");
    injectedClasses.add("com.sydarex.chempro.dialog.CPDialogHandler");
    injectedClasses.add("android.graphics.drawable.Drawable");
    injectedClasses.add("com.sydarex.chempro.analytics.AnalyticsManager");
    injectedClasses.add("com.sydarex.chempro.iap.igor.CPInventoryRepo");
    injectedClasses.add("com.sydarex.chempro.flashcards.selection.FlashcardSetListItemController");
    injectedClasses.add("android.widget.Button");
    injectedClasses.add("com.sydarex.chempro.repositories.MajorsRepo");
    injectedClasses.add("com.sydarex.chempro.signup.SignUpManager");
    injectedClasses.add("com.sydarex.chempro.iap.amazon.Amazon");
    injectedClasses.add("com.sydarex.chempro.streaming.StreamingHandler");
    injectedClasses.add("com.sydarex.chempro.iap.igor.data.InstallData");
    injectedClasses.add("com.sydarex.chempro.lessons.fragment.AvailableStateActions");
    injectedClasses.add("com.sydarex.chempro.lessons.fragment.LessonsExternalStorageStateDelegate");
    injectedClasses.add("com.sydarex.chempro.lessons.fragment.LessonItemArrayAdapter");
    injectedClasses.add("com.sydarex.chempro.lessons.fragment.UnavailableStateActions");
    injectedClasses.add("android.view.ViewGroup");
    injectedClasses.add("android.widget.TextView");
    // Application and Context both appear here, matching constructor parameters above.
    // AnalyticsManager and DisplayUtils take Application, while classes such as CPPreferences,
    // CustomFont and StreamingHandler take Context.
    injectedClasses.add("android.app.Application");
    injectedClasses.add("com.sydarex.chempro.repositories.ChemistryCourseRepo");
    injectedClasses.add("com.sydarex.chempro.util.CustomFont");
    injectedClasses.add("com.sydarex.chempro.repositories.HighSchoolRepo");
    injectedClasses.add("com.sydarex.chempro.flashcards.selection.FlashcardSetDataFactory");
    injectedClasses.add("android.widget.ListView");
    injectedClasses.add("android.content.Context");
    injectedClasses.add("com.sydarex.chempro.util.CPPreferences");
    injectedClasses.add("com.sydarex.chempro.external_storage_state.ExternalStorageStateHandler");
    injectedClasses.add("com.sydarex.chempro.flashcards.selection.SelectionListAdapter");
    injectedClasses.add("android.support.v4.view.ViewPager");
    injectedClasses.add("android.support.design.widget.TabLayout");
    injectedClasses.add("com.sydarex.chempro.flashcards.selection.FlashcardLockStateController");
    // AssetManager is the sole constructor parameter of MajorsRepo, CollegeRepo, CollegeRepoOld
    // and HighSchoolRepo in the constructor map.
    injectedClasses.add("android.content.res.AssetManager");
    injectedClasses.add("com.sydarex.chempro.signup.SignUpModelRepo");
    injectedClasses.add("java.lang.String");
    injectedClasses.add("com.sydarex.chempro.lessons.models.Lessons");
    injectedClasses.add("android.view.LayoutInflater");
    injectedClasses.add("com.sydarex.chempro.repositories.CollegeRepo");
    injectedClasses.add("android.widget.AutoCompleteTextView");
    injectedClasses.add("android.widget.Spinner");
    // Support-library FragmentManager is also the sole parameter of SignUpPagerAdapter's
    // constructor. Because it is added unconditionally here, it is present whatever
    // FragmentUtil.hasSupport holds.
    injectedClasses.add("android.support.v4.app.FragmentManager");
    injectedClasses.add("com.sydarex.chempro.external_storage_state.ExternalStorageStateReceiver");
    injectedClasses.add("com.sydarex.chempro.flashcards.selection.FlashcardSetEnabledStateFactory");
    injectedClasses.add("com.sydarex.chempro.iap.igor.IgorIAPHandler");
    injectedClasses.add("android.widget.EditText");
    injectedClasses.add("android.widget.ViewFlipper");
    // Resources is a constructor parameter above for SelectionListAdapter, LessonItemArrayAdapter
    // and ChemistryCourseRepo. The FragmentUtil checks follow this last unconditional add.
    injectedClasses.add("android.content.res.Resources");

    // Add fragment support if supported
    if (FragmentUtil.hasNative)
      injectedClasses.add("android.app.FragmentManager");

    // Add fragment support if supported
    if (FragmentUtil.hasSupport)
      injectedClasses.add("android.support.v4.app.FragmentManager");

  }
}
